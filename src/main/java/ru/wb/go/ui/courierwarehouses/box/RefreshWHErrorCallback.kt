/*
 * Ignores the Throwable, runs lockLocationRequestUseCase if the activity is still reachable, then
 * sets the loader to Complete.
 */
package ru.wb.go.ui.courierwarehouses.box

import android.app.Activity

import java.lang.ref.WeakReference

import ru.wb.go.core.utils.WaitLoader

internal class RefreshWHErrorCallback(
        private val activityRef: WeakReference<Activity>?,
        private val viewModel: CourierWarehousesBoxViewModel,
) : (Throwable) -> Unit {
    override operator fun invoke(@Suppress("UNUSED_PARAMETER") throwable: Throwable) {
        // A null or cleared reference skips only the lock.
        activityRef?.get()?.let { activity ->
            viewModel.lockLocationRequestUseCase(activity)
        }
        viewModel.setLoader(WaitLoader.Complete)
    }
}
