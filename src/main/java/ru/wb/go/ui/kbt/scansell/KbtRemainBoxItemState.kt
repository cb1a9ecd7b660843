/*
 * Remaining-box row state; its only case, Empty, holds an info text.
 */
package ru.wb.go.ui.kbt.scansell

sealed class KbtRemainBoxItemState {
    data class Empty(val info: String) : KbtRemainBoxItemState()
}
