/*
 * Radio and submit-button states the fragment renders; Agree carries whether submitting is
 * enabled.
 */
package ru.wb.go.core.ui.courierdatatype

sealed class CourierDataTypeSwitchState {
    object IsEmpty : CourierDataTypeSwitchState()
    object IsSelfEmployed : CourierDataTypeSwitchState()
    object IsIP : CourierDataTypeSwitchState()
    data class Agree(val agree: Boolean) : CourierDataTypeSwitchState()
}
