package com.fentenia.jetpackmvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

/**
 * MutableLiveData that does not replay: an observer hears only the values set after it started
 * observing, not the one already held.
 */
open class UnPeekLiveData<T> : MutableLiveData<T>() {

    private val version = AtomicInteger()

    /**
     * postValue ends in setValue on the main thread, so posted values are counted too.
     */
    override fun setValue(value: T) {
        // Bumped before the value is set, so the wrapped observer can compare against it.
        version.incrementAndGet()
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version.get()
        super.observe(owner) { value ->
            if (version.get() > start) {
                observer.onChanged(value)
            }
        }
    }
}
