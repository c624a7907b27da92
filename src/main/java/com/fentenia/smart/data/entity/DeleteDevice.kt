/*
 * Serializable holder of two MAC string lists, bleMacs and gatewayMacs.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

data class DeleteDevice(
   var bleMacs:List<String>,
   var gatewayMacs:List<String>
) : Serializable
