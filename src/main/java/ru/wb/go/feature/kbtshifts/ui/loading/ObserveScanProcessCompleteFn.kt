/*
 * Suspending function object that returns whatever the view model's requestNewBoxes returns.
 */
package ru.wb.go.feature.kbtshifts.ui.loading

internal class ObserveScanProcessCompleteFn(private val model: KbtShiftsLoadingViewModel) : (suspend () -> Int) {

    override suspend fun invoke(): Int {
        return model.requestNewBoxes()
    }
}
