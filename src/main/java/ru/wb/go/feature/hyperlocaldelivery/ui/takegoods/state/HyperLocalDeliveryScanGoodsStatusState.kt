/*
 * Describes the scan status shown on the scan-goods screen, and each variant wraps a
 * GoodsScanStatusData. The interface is not sealed, so a when over it needs an else branch.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.state

import ru.wb.go.feature.hyperlocaldelivery.domain.model.GoodsScanStatusData

interface HyperLocalDeliveryScanGoodsStatusState {

    data class BoxUnload(val data: GoodsScanStatusData) : HyperLocalDeliveryScanGoodsStatusState
    data class UnknownQr(val data: GoodsScanStatusData) : HyperLocalDeliveryScanGoodsStatusState
    data class Empty(val data: GoodsScanStatusData) : HyperLocalDeliveryScanGoodsStatusState
    data class ScannerReady(val data: GoodsScanStatusData) : HyperLocalDeliveryScanGoodsStatusState
}
