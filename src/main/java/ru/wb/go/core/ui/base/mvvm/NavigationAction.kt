/*
 * Marker type for the events a view model sends through navigateFlow.
 */
package ru.wb.go.core.ui.base.mvvm

interface NavigationAction
