/*
 * putExtras matches each value's runtime type to an Intent.putExtra overload and returns the same
 * intent, so the calls chain. The order of the branches matters: String comes before CharSequence,
 * and Bundle comes before Parcelable. Boxed numbers and String are also Serializable, so
 * Serializable comes last. startActivity builds an explicit intent for the reified T.
 */
package ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Puts each pair into the intent's extras under its key, by the value's type. */
fun Intent.putExtras(vararg pairs: Pair<String, Any?>): Intent {
    for ((key, value) in pairs) {
        when (value) {
            // The cast to Serializable picks one putExtra overload, so the key is stored with a
            // null value.
            null -> putExtra(key, null as Serializable?)
            is String -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is ByteArray -> putExtra(key, value)
            is Array<*> -> when {
                // isArrayOf checks the array's element class. An array of another element type,
                // such as Integer, falls through to the Serializable branch.
                value.isArrayOf<String>() -> putExtra(key, value as Array<String>)
                value.isArrayOf<Parcelable>() -> putExtra(key, value as Array<Parcelable>)
                else -> putExtra(key, value as Serializable)
            }
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has unsupported type ${value.javaClass.name}")
        }
    }
    return this
}

/** Starts activity [T] with the given extras. */
inline fun <reified T : Activity> Context.startActivity(vararg pairs: Pair<String, Any?>) {
    // Because T is reified, T::class.java is available at the call site.
    startActivity(Intent(this, T::class.java).putExtras(*pairs))
}
