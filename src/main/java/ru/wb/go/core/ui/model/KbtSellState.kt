/*
 * Closed set of screen states; because the class is sealed, an exhaustive when over it must handle
 * every subclass listed here.
 */
package ru.wb.go.core.ui.model

import ru.wb.go.core.domain.courierintransit.kbt.model.KbtBox
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.models.RejectType

sealed class KbtSellState {
    /**
     * Singleton objects carry no data, so repeated emissions are equal.
     */
    object BadCode : KbtSellState()
    object ResetErrorCode : KbtSellState()
    /**
     * type is nullable, so this dialog can be requested without a reject type.
     */
    data class ShowRejectTypeDlg(val type: RejectType?, val box: KbtBox) : KbtSellState()
    data class CallClient(
        val phone: String,
        val clientAddress: String,
        val clientUID: String,
        val orderID: Long
    ) : KbtSellState()

    data class ScrollBadItem (val item: Int) : KbtSellState()
    data class AgreeDlg(val sell: String, val reject: String, val notFound: String ) : KbtSellState()

    data class Init(
        val label: String,
        val client: ClientEntity,
    ) : KbtSellState()
}
