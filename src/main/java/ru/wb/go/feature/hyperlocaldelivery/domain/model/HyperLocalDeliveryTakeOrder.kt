/*
 * Singleton NavigationAction with no fields, so every use is the same instance.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain.model

import ru.wb.go.core.ui.base.mvvm.NavigationAction

object HyperLocalDeliveryTakeOrder : NavigationAction
