/*
 * Closed set of scan outcomes, so a when over it can be exhaustive; cases carrying values are data
 * classes, the rest are stateless singletons.
 */
package ru.wb.go.core.domain.courierintransit.officescanner.model

sealed class CourierIntransitOfficeScanData {
    data class PreLoadingScanQr(
        val value: String
    ) : CourierIntransitOfficeScanData()

    object UnknownQrOfficeScan : CourierIntransitOfficeScanData()

    object WrongOfficeScan : CourierIntransitOfficeScanData()

    /**
     * When built with only officeID, uop stays null, so readers must handle its absence.
     */
    data class NecessaryOfficeScan(val officeID: Int, val uop: UnloadOfficeParams? = null) : CourierIntransitOfficeScanData()

    object HoldSplashLock : CourierIntransitOfficeScanData()

    object HoldSplashUnlock : CourierIntransitOfficeScanData()
}
