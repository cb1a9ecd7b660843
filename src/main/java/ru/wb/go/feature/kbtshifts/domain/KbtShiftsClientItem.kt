/*
 * Pairs a stored client with its sell/refund type and turns it into a client marker for the
 * courier map. convertToMarker copies the client's address UID, point and address into
 * MapMarker.Client and asks iconClientStatusHandler for a drawable. That handler picks one of
 * three icon builders by clientType, and each builder maps the client's status plus the selected
 * flag to a drawable resource. The icon is chosen again on every call, from the status the client
 * holds at that moment.
 */
package ru.wb.go.feature.kbtshifts.domain

import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.couriermap.map.GoPoint
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.db.courier.ClientEntity
import ru.wb.go.core.domain.map.ClientType

/**
 * client supplies both the marker fields and, through clientStatus, the icon state; clientType
 * only picks the icon family.
 */
data class KbtShiftsClientItem(
    val client: ClientEntity,
    val clientType: ClientType
) {
    /**
     * Arguments are positional: address UID, map point, selection flag, address text, then the
     * icon resource id. For example, a REFUND client whose status is NoCall, with isSelected true,
     * gets ic_refund_no_call_selected.
     */
    fun convertToMarker(isSelected: Boolean) = MapMarker.Client(
        client.addressUID,
        client.goPoint,
        isSelected,
        client.address,
        iconClientStatusHandler(
            isSelected, clientType = clientType
        )
    )

    /**
     * The when is exhaustive over the three ClientType values, so adding a value to ClientType
     * stops this from compiling until a branch is added. The clientType argument, not the
     * property, decides the branch.
     */
    private fun iconClientStatusHandler(
        isSelected: Boolean, clientType: ClientType
    ): Int = when (clientType) {
        ClientType.SELL -> createSellIcon(isSelected)
        ClientType.REFUND -> createRefundIcon(isSelected)
        ClientType.REFUND_AND_SELL -> createRefundAndSellIcon(isSelected)
    }

    /**
     * with(client) makes clientStatus read the client's status. The branches are checked top to
     * bottom and the first type match wins, each giving the selected or plain variant of one
     * drawable.
     */
    private fun createSellIcon(selected: Boolean): Int = with(client) {
        when {
            clientStatus is ClientStatus.NeedCall -> {
                if (selected) R.drawable.ic_sell_need_call_selected else R.drawable.ic_sell_need_call
            }

            clientStatus is ClientStatus.CallOk -> {
                if (selected) R.drawable.ic_sell_call_ok_selected else R.drawable.ic_sell_call_ok
            }

            // Sold, LoadDesc and NeedReqDesc all count as loaded and share one icon.
            clientStatus is ClientStatus.Sold || clientStatus is ClientStatus.LoadDesc || clientStatus is ClientStatus.NeedReqDesc -> {
                if (selected) R.drawable.ic_sell_loaded_selected else R.drawable.ic_sell_loaded
            }

            clientStatus is ClientStatus.NoCall -> {
                if (selected) R.drawable.ic_sell_no_call_selected else R.drawable.ic_sell_no_call
            }

            clientStatus is ClientStatus.Reject || clientStatus is ClientStatus.Transfer -> {
                if (selected) R.drawable.ic_reject_selected else R.drawable.ic_reject
            }

            clientStatus is ClientStatus.SoldBad -> {
                if (selected) R.drawable.ic_sold_bad_selected else R.drawable.ic_sold_bad
            }

            else -> {
                // Any status not matched above falls back to the need-call icon; the return leaves
                // createSellIcon directly through the inline with, giving the same value the
                // branch would.
                return if (selected) R.drawable.ic_sell_need_call_selected else R.drawable.ic_sell_need_call
            }
        }
    }

    /**
     * Same branch order as createSellIcon, with refund drawables; only Reject, Transfer and
     * SoldBad share icons with the sell variant.
     */
    private fun createRefundIcon(selected: Boolean): Int = with(client) {
        when {
            clientStatus is ClientStatus.NeedCall -> {
                if (selected) R.drawable.ic_refund_need_call_selected else R.drawable.ic_refund_need_call
            }

            clientStatus is ClientStatus.CallOk -> {
                if (selected) R.drawable.ic_refund_call_ok_selected else R.drawable.ic_refund_call_ok
            }

            clientStatus is ClientStatus.Sold || clientStatus is ClientStatus.LoadDesc || clientStatus is ClientStatus.NeedReqDesc -> {
                if (selected) R.drawable.ic_refund_loaded_selected else R.drawable.ic_refund_loaded
            }

            clientStatus is ClientStatus.NoCall -> {
                if (selected) R.drawable.ic_refund_no_call_selected else R.drawable.ic_refund_no_call
            }

            clientStatus is ClientStatus.Reject || clientStatus is ClientStatus.Transfer -> {
                if (selected) R.drawable.ic_reject_selected else R.drawable.ic_reject
            }

            clientStatus is ClientStatus.SoldBad -> {
                if (selected) R.drawable.ic_sold_bad_selected else R.drawable.ic_sold_bad
            }

            else -> {
                return if (selected) R.drawable.ic_refund_need_call_selected else R.drawable.ic_refund_need_call
            }
        }
    }


    // Reject and Transfer get ic_reject and SoldBad gets ic_sold_bad, as in the other variants
    private fun createRefundAndSellIcon(selected: Boolean): Int = with(client) {
        // Combined clients reuse the sell drawable for loaded statuses; NeedCall, CallOk and
        // NoCall have their own sell_and_refund drawables.
        when {
            clientStatus is ClientStatus.NeedCall -> {
                if (selected) R.drawable.ic_sell_and_refund_need_call_selected else R.drawable.ic_sell_and_refund_need_call
            }

            clientStatus is ClientStatus.CallOk -> {
                if (selected) R.drawable.ic_sell_and_refund_call_ok_selected else R.drawable.ic_sell_and_refund_call_ok
            }

            clientStatus is ClientStatus.Sold || clientStatus is ClientStatus.LoadDesc || clientStatus is ClientStatus.NeedReqDesc -> {
                if (selected) R.drawable.ic_sell_loaded_selected else R.drawable.ic_sell_loaded
            }

            clientStatus is ClientStatus.NoCall -> {
                if (selected) R.drawable.ic_sell_and_refund_no_call_selected else R.drawable.ic_sell_and_refund_no_call
            }

            clientStatus is ClientStatus.Reject || clientStatus is ClientStatus.Transfer -> {
                if (selected) R.drawable.ic_reject_selected else R.drawable.ic_reject
            }

            clientStatus is ClientStatus.SoldBad -> {
                if (selected) R.drawable.ic_sold_bad_selected else R.drawable.ic_sold_bad
            }

            else -> {
                return if (selected) R.drawable.ic_refund_need_call_selected else R.drawable.ic_refund_need_call
            }
        }
    }
}
