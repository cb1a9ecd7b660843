package ru.wb.go.ui.kbt.sell

/**
 * Loading state for the sell screen: finished or loading.
 */
sealed class KbtSellProgressState {
    object Complete : KbtSellProgressState()
    object ProgressData : KbtSellProgressState()
}
