/*
 * Holds the screen state for accepting a vehicle: mileage, plate number and the photo previews
 * list.
 */
package ru.wb.go.ui.driverexamination.accepttransport.state

import ru.wb.go.ui.driverexamination.accepttransport.photolist.model.PhotoPreview

data class AcceptanceTransportUiState(
    /** пробег авто */
    val carMileage: Int,
    /** госномер авто */
    val carNumber: String,
    val photos: List<PhotoPreview> = listOf()
){

    companion object {
        /**
         * The start state has mileage -1, an empty plate number and no photos.
         */
        fun initialState() = AcceptanceTransportUiState(
            carMileage = -1,
            carNumber  = ""
        )
    }
}
