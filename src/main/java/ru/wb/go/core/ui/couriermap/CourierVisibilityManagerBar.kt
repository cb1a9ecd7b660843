/*
 * Two singleton states saying whether a courier map bar is hidden or visible.
 */
package ru.wb.go.core.ui.couriermap

sealed class CourierVisibilityManagerBar {
    object Hide : CourierVisibilityManagerBar()
    object Visible : CourierVisibilityManagerBar()
}
