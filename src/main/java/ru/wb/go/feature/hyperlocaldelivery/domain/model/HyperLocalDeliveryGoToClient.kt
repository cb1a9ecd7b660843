/*
 * Argument-free NavigationAction; as an object, every use shares one single instance.
 */
package ru.wb.go.feature.hyperlocaldelivery.domain.model

import ru.wb.go.core.ui.base.mvvm.NavigationAction

object HyperLocalDeliveryGoToClient : NavigationAction
