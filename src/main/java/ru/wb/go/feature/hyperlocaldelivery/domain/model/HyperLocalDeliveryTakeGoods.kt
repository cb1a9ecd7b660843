/*
 * Argument-free NavigationAction; being an object, it is one instance app-wide.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain.model

import ru.wb.go.core.ui.base.mvvm.NavigationAction

object HyperLocalDeliveryTakeGoods : NavigationAction
