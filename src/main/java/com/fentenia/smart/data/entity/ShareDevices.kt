/*
 * Groups one account's shared Bluetooth devices and gateways into a single serializable record.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class ShareDevices(
    var account: String,
    var bleDevices: List<ShareDevice>,
    var gatewayDevices: List<ShareGateway>
) : Serializable
