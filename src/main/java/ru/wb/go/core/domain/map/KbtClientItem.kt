package ru.wb.go.core.domain.map

import androidx.annotation.DrawableRes
import ru.wb.go.core.domain.R
import ru.wb.go.core.domain.courierintransit.model.ClientStatus
import ru.wb.go.core.domain.couriermap.map.MapMarker
import ru.wb.go.core.domain.db.courier.ClientEntity

/**
 * Отобразить клиента на карте
 *
 * @param client Данный по клиенту
 * @param clientType Тип клиента
 */
data class KbtClientItem(
    val client: ClientEntity,
    val clientType: ClientType
) {

    /**
     * Преобразовать клиента в маркер
     *
     * @param isSelected Маркер выбран ли
     * @return Маркер клиента [MapMarker.Client]
     */
    fun convertToMarker(isSelected: Boolean): MapMarker.Client {
        // iconId is computed here from clientType and client.clientStatus at call time; a later
        // status shows only after convertToMarker is called again.
        return MapMarker.Client(
            objectID = client.addressUID,
            point = client.goPoint,
            isSelected = isSelected,
            address = client.address,
            iconRes =  iconClientStatusHandler(isSelected, clientType)
        )
    }

    /**
     * Обработчик состояния клиента для установки иконки [DrawableRes]
     *
     * @param isSelected Иконка выбрана
     * @param clientType Тип клиента
     */
    @DrawableRes
    private fun iconClientStatusHandler(
        isSelected: Boolean,
        clientType: ClientType
    ): Int = when (clientType) {
        // A when over the enum is exhaustive, so a new ClientType will not compile until it is
        // mapped here. Each branch returns the selected or plain variant of its icon. For example,
        // a SELL client with CallOk and isSelected true gets ic_sell_call_ok_selected. Sold,
        // LoadDesc and NeedReqDesc share the loaded icon, Reject and Transfer share ic_reject, and
        // any unlisted status falls back to the need-call icon.
        ClientType.SELL -> createSellIcon(isSelected)
        // Same layout as SELL with refund icons; ic_reject and ic_sold_bad are shared with SELL.
        ClientType.REFUND -> createRefundIcon(isSelected)
        // Sold, LoadDesc and NeedReqDesc use the sell loaded icon, Reject and Transfer get ic_reject,
        // SoldBad gets ic_sold_bad, and any unlisted status gets the refund need-call icon.
        ClientType.REFUND_AND_SELL -> createRefundAndSellIcon(isSelected)
    }

    /**
     * Создать иконку выкупа
     *
     * @param selected Иконка выбрана
     * @return Иконка для маркера [DrawableRes]
     */
    @DrawableRes
    private fun createSellIcon(selected: Boolean): Int = when (client.clientStatus) {
        is ClientStatus.NeedCall -> if (selected) R.drawable.ic_sell_need_call_selected else R.drawable.ic_sell_need_call
        is ClientStatus.CallOk -> if (selected) R.drawable.ic_sell_call_ok_selected else R.drawable.ic_sell_call_ok
        is ClientStatus.Sold,
        is ClientStatus.LoadDesc,
        is ClientStatus.NeedReqDesc -> if (selected) R.drawable.ic_sell_loaded_selected else R.drawable.ic_sell_loaded
        is ClientStatus.NoCall -> if (selected) R.drawable.ic_sell_no_call_selected else R.drawable.ic_sell_no_call
        is ClientStatus.Reject, is ClientStatus.Transfer -> if (selected) R.drawable.ic_reject_selected else R.drawable.ic_reject
        is ClientStatus.SoldBad -> if (selected) R.drawable.ic_sold_bad_selected else R.drawable.ic_sold_bad
        else -> if (selected) R.drawable.ic_sell_need_call_selected else R.drawable.ic_sell_need_call
    }

    /**
     * Создать иконку возврата
     *
     * @param selected Иконка выбрана
     * @return Иконка для маркера [DrawableRes]
     */
    @DrawableRes
    private fun createRefundIcon(selected: Boolean): Int = when (client.clientStatus) {
        is ClientStatus.NeedCall -> if (selected) R.drawable.ic_refund_need_call_selected else R.drawable.ic_refund_need_call
        is ClientStatus.CallOk -> if (selected) R.drawable.ic_refund_call_ok_selected else R.drawable.ic_refund_call_ok
        is ClientStatus.Sold,
        is ClientStatus.LoadDesc,
        is ClientStatus.NeedReqDesc -> if (selected) R.drawable.ic_refund_loaded_selected else R.drawable.ic_refund_loaded
        is ClientStatus.NoCall -> if (selected) R.drawable.ic_refund_no_call_selected else R.drawable.ic_refund_no_call
        is ClientStatus.Reject, is ClientStatus.Transfer -> if (selected) R.drawable.ic_reject_selected else R.drawable.ic_reject
        is ClientStatus.SoldBad -> if (selected) R.drawable.ic_sold_bad_selected else R.drawable.ic_sold_bad
        else -> if (selected) R.drawable.ic_refund_need_call_selected else R.drawable.ic_refund_need_call
    }

    /**
     * Создать иконку возврата и выкупа
     *
     * @param selected Иконка выбрана
     * @return Иконка для маркера [DrawableRes]
     */
    @DrawableRes
    private fun createRefundAndSellIcon(selected: Boolean): Int = when (client.clientStatus) {
        is ClientStatus.NeedCall -> if (selected) R.drawable.ic_sell_and_refund_need_call_selected else R.drawable.ic_sell_and_refund_need_call
        is ClientStatus.CallOk -> if (selected) R.drawable.ic_sell_and_refund_call_ok_selected else R.drawable.ic_sell_and_refund_call_ok
        is ClientStatus.Sold,
        is ClientStatus.LoadDesc,
        is ClientStatus.NeedReqDesc -> if (selected) R.drawable.ic_sell_loaded_selected else R.drawable.ic_sell_loaded
        is ClientStatus.NoCall -> if (selected) R.drawable.ic_sell_and_refund_no_call_selected else R.drawable.ic_sell_and_refund_no_call
        is ClientStatus.Reject, is ClientStatus.Transfer -> if (selected) R.drawable.ic_reject_selected else R.drawable.ic_reject
        is ClientStatus.SoldBad -> if (selected) R.drawable.ic_sold_bad_selected else R.drawable.ic_sold_bad
        else -> if (selected) R.drawable.ic_refund_need_call_selected else R.drawable.ic_refund_need_call
    }
}
