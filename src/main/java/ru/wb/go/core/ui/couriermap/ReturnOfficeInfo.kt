/*
 * Holds office display data as open properties that subclasses can override; timeWork and onBoard
 * stay mutable.
 */
package ru.wb.go.core.ui.couriermap

open class ReturnOfficeInfo(icon: Int, officeID: Int, address: String, boxCount: Int, timeWork: String , onBoard: Int) {
    open val icon = icon
    open val officeID = officeID
    open val address = address
    open val boxCount = boxCount
    open var timeWork = timeWork
    open var onBoard = onBoard
}
