/*
 * Navigation action carrying a file path and an orientation, and two instances with equal fields
 * are equal.
 */
package ru.wb.go.ui.driverexamination.accepttransport.navigation

import ru.wb.go.core.ui.base.mvvm.NavigationAction

data class ViewPhotos(val filePath: String, val orientation: Int) : NavigationAction
