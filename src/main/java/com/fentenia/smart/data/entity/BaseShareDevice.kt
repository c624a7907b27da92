/*
 * Open Serializable base carrying a mutable alias for subclasses to extend.
 */
package com.fentenia.smart.data.entity

import java.io.Serializable

open class BaseShareDevice(var alias: String) : Serializable
{
}
