/*
 * A check list navigation action that carries a start date as a Long.
 */
package ru.wb.go.ui.driverexamination.medical.action

data class WaitReserve(val startDate: Long) : DriverCheckListAction()
