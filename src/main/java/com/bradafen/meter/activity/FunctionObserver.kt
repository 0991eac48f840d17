package com.bradafen.meter.activity

import androidx.lifecycle.Observer

/**
 * Adapts a Kotlin lambda to the LiveData Observer interface, forwarding every value unchanged.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T> {

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
