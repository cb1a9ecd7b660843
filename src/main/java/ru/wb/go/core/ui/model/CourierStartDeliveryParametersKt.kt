/*
 * Declares a top-level string constant whose value equals its own name.
 */
package ru.wb.go.core.ui.model

const val COURIER_START_DELIVERY: String = "COURIER_START_DELIVERY"
