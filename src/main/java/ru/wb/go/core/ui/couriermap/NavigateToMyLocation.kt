/*
 * Singleton with no data, usable as one shared navigation event value.
 */
package ru.wb.go.core.ui.couriermap

object NavigateToMyLocation
