/*
 * Stateless NavigationAction object; one shared instance carries no data to its target.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain.model

import ru.wb.go.core.ui.base.mvvm.NavigationAction

object HyperLocalDeliveryScanGoods : NavigationAction
