/*
 * Closed set of singleton outcomes of an office QR scan, matched by identity since none carries
 * data.
 */
package ru.wb.go.ui.courierintransitofficescanner

sealed interface CourierIntransitOfficeScannerBeepState {
    object Office : CourierIntransitOfficeScannerBeepState
    object WrongOffice : CourierIntransitOfficeScannerBeepState
    object UnknownQrOffice : CourierIntransitOfficeScannerBeepState
}
