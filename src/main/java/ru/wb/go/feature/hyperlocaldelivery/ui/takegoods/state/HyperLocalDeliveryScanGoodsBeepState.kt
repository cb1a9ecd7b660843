/*
 * Lists the kinds of beep feedback a scan can give. The interface is sealed, so an exhaustive when
 * over it needs no else branch.
 */
package ru.wb.go.feature.hyperlocaldelivery.ui.takegoods.state

sealed interface HyperLocalDeliveryScanGoodsBeepState {

    object UnknownQR : HyperLocalDeliveryScanGoodsBeepState
    object BoxAdded : HyperLocalDeliveryScanGoodsBeepState
    object UnknownBox : HyperLocalDeliveryScanGoodsBeepState
    object Default : HyperLocalDeliveryScanGoodsBeepState

}
