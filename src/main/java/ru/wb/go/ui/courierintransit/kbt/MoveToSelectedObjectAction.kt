/*
 * Passes an optional rotation unchanged to the view model's moveToSelectedObject, so a null
 * rotation is forwarded as null.
 */
package ru.wb.go.ui.courierintransit.kbt

private class MoveToSelectedObjectAction(
    private val viewModel: GoodsIntransitViewModel
) : (Float?) -> Unit {
    override fun invoke(rotation: Float?) {
        viewModel.moveToSelectedObject(rotation)
    }
}
