/*
 * Init carries every value as a String, so hidden amounts can be sent as empty strings.
 */
package ru.wb.go.ui.kbt.finish

sealed class KbtFinishState {
    data class Init(
        val total: String,
        val deliveryAmount: String,
        val retAmount: String,
        val boxes: String,
        val reject: String,
        val ret: String,
        val bonus: String,
        val orderId: String
    ) : KbtFinishState()
}
