/*
 * Argument-free NavigationAction singleton, so every dispatch reuses the same instance.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain.model

import ru.wb.go.core.ui.base.mvvm.NavigationAction

object HyperLocalDeliveryGoToClientStatus : NavigationAction
