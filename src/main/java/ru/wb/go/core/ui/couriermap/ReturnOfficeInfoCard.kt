/*
 * Card model for a return office on the courier map: it passes the shared office fields up to
 * ReturnOfficeInfo and adds box-count text, a nearness flag and location text.
 */
package ru.wb.go.core.ui.couriermap

data class ReturnOfficeInfoCard(
    override val officeID: Int,
    override val address: String,
    override val boxCount: Int,
    override var icon: Int,
    override var timeWork: String,
    val boxCountInfo: String,
    val isNear: Boolean,
    val geoInfoText: String,
    override var onBoard: Int
) : ReturnOfficeInfo(
    icon = icon,
    officeID = officeID,
    address = address,
    boxCount = boxCount,
    timeWork = timeWork,
    onBoard = onBoard
)
