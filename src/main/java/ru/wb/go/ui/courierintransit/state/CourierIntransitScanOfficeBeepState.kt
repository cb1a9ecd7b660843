/*
 * Three singleton outcomes in a sealed hierarchy, so a when over them needs no else branch.
 */
package ru.wb.go.ui.courierintransit.state

sealed class CourierIntransitScanOfficeBeepState {

    object UnknownQrOffice : CourierIntransitScanOfficeBeepState()

    object WrongOffice : CourierIntransitScanOfficeBeepState()

    object Office : CourierIntransitScanOfficeBeepState()
}
