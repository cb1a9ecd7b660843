/*
 * Holds a client code for dialog state, defaulting to a fixed string.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.dialogs.state

data class HyperLocalDeliveryClientCodeState(
    val clientCode: String = "3333"
)
