package ru.wb.go.feature.hyperlocaldelivery.ui.cametoclient.status

/**
 * Стейт, отвечающий за данные на UI
 */
data class HyperLocalDeliveryClientStatusState (
    val orderId: String = "",
    val clientAddress: String = "Какой-то длинный адрес точки, который разошелся на две строки",
)
