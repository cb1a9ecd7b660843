/*
 * Screen state holding a title and five independent on/off flags, compared by value.
 */
package ru.wb.go.core.ui.distancesetting.model

data class DistanceSettingUiModel(
    val title: String,

    val isWarehouseEnabled : Boolean,

    val isOfficeEnabled: Boolean,

    val isClientEnabled: Boolean,

    val isMzEnabled: Boolean,

    val isCourierTokenEnabled: Boolean,
)
