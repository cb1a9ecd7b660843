/*
 * Distinguishes three delivery types for the UI; every variant carries only an address title
 * string.
 */
package ru.wb.go.feature.kbtshifts.ui.model

sealed interface DeliveryTypeUIState{
    data class MgtmType(val addressTitle: String) : DeliveryTypeUIState
    data class BoxType(val addressTitle: String) : DeliveryTypeUIState
    data class KbtType(val addressTitle: String) : DeliveryTypeUIState

}
