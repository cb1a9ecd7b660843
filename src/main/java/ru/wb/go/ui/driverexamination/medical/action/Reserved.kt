/*
 * A navigation action for the check list screen that carries no data.
 */
package ru.wb.go.ui.driverexamination.medical.action

object Reserved : DriverCheckListAction()
