/*
 * Marker interface with no members, grouping the scan result classes under one Serializable type.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

interface ScanDeviceData : Serializable
