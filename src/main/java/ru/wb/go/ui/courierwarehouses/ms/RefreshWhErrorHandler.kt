/*
 * Error callback that ignores the Throwable and updates the view model instead.
 */
package ru.wb.go.ui.courierwarehouses.ms

import android.app.Activity

import java.lang.ref.WeakReference

import ru.wb.go.core.utils.WaitLoader

internal class RefreshWhErrorHandler(
    private val activityRef: WeakReference<Activity>?,
    private val model: CourierWarehousesMsViewModel
) : Function1<Throwable, kotlin.Unit> {

    override fun invoke(it: Throwable) {
        // Skipped if the reference is null or the activity has been collected; the loader is still
        // set to Complete below.
        activityRef?.get()?.let { activity ->
            model.lockLocationRequestUseCase(activity)
        }
        model.setLoader(WaitLoader.Complete)
    }
}
