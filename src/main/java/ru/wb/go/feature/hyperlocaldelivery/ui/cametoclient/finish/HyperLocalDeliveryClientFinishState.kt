/*
 * Screen state holding the order title that the fragment shows in its toolbar.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient.finish

data class HyperLocalDeliveryClientFinishState(
    val orderId: String = ""
)
