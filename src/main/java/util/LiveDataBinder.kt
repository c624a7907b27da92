package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes a LiveData for as long as the owner's lifecycle lasts and hands each value to a plain
 * function.
 */
object LiveDataBinder {

    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: (T) -> Unit) {
        // Each call adds one more observer, so binding twice delivers every value twice. LiveData
        // drops it when the owner is destroyed.
        liveData.observe(owner, Observer { observer(it) })
    }
}
