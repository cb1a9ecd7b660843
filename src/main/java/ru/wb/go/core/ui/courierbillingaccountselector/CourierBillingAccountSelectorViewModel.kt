package ru.wb.go.core.ui.courierbillingaccountselector

/**
 * Top-level private, so this marker is visible only within this file.
 */
private const val NOT_CHECKED = "NOT_CHECKED"
