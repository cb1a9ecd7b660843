/*
 * Suspend callback that posts each received offline flag to the wrapped MutableLiveData via
 * postValue.
 */
package ru.wb.go.ui.courierintransit.kbt

import androidx.lifecycle.MutableLiveData

internal class PostOfflineModeRef(private val target: MutableLiveData<Boolean>) : suspend (Boolean) -> Unit {
    override suspend fun invoke(offlineMode: Boolean) {
        target.postValue(offlineMode)
    }
}
