/*
 * Builds an office card for an office item and publishes it. The card holds a period text derived
 * from the distance between the last location and the selected map item, plus the count of return
 * boxes bound for that office.
 */
package ru.wb.go.ui.courierintransit

suspend fun CourierIntransitViewModel.showOfficeCard(ioi: IntransitOfficeItem?, isNear: Boolean) {
    // A null item leaves the card unchanged.
    if (ioi == null) return

    // A selected item is a precondition, because a null value throws here.
    val point = boxMapObjects.selectedItem!!.point
    val distance = point.getDistanceToPoint(locationUseCase.getLastLocationPoint(), false)
    val period = resourceProvider.getNearDistance(isNear, distance)

    // The office ID is parsed as an Int, so office "12" matches only return boxes with dstOfficeID
    // 12.
    val returnBoxes = interactor.getReturnBoxes().filter { box ->
        box.dstOfficeID == ioi.officeID.toInt() && box.isReturn
    }

    val currentBoxCount = returnBoxes.size.toString()

    officeCardObserver.value =
        OfficeCard(
            ioi,
            isNear,
            period,
            currentBoxCount
        )
}
