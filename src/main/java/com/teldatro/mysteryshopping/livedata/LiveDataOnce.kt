package com.teldatro.mysteryshopping.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 *   DESCRIPTION: 单次监听
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>){
    // Removes itself after the first delivery, so the caller sees at most one value.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T?) {
            observer.onChanged(t)
            // Removal follows the callback, so if the callback throws, the wrapper stays
            // registered.
            removeObserver(this)
        }
    })
}

/**
 * Same as the extension above, in the call form observeOnce(liveData, owner) { }.
 */
fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
    liveData.observeOnce(owner, Observer<T> { observer(it) })
}
