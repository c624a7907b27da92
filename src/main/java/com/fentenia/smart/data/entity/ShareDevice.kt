/*
 * A shared Bluetooth device whose alias is passed to BaseShareDevice rather than stored here.
 */
package com.fentenia.smart.data.entity

class ShareDevice(

    var mac: String,
    alias: String,
    var deviceType: String,
) : BaseShareDevice(alias)
