/*
 * A shared gateway keyed by its Bluetooth address, with the alias passed to BaseShareDevice.
 */
package com.fentenia.smart.data.entity

class ShareGateway(
    var bleMac: String,
    alias: String,
) : BaseShareDevice(alias)
