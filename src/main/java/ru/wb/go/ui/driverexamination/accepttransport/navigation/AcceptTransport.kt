/*
 * Singleton navigation action with no data, so every use is the same instance.
 */
package ru.wb.go.ui.driverexamination.accepttransport.navigation

import ru.wb.go.core.ui.base.mvvm.NavigationAction

object AcceptTransport : NavigationAction
