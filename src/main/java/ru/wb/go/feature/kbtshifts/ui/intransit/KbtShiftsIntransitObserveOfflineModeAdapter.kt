/*
 * Posts each offline-mode value, null included, to the held MutableLiveData via postValue, which
 * can be called from background threads.
 */
package ru.wb.go.feature.kbtshifts.ui.intransit

import androidx.lifecycle.MutableLiveData

private class KbtShiftsIntransitObserveOfflineModeAdapter(
    private val mutableOfflineMode: MutableLiveData<Boolean>,
) {
    suspend operator fun invoke(value: Boolean?) {
        mutableOfflineMode.postValue(value)
    }
}
