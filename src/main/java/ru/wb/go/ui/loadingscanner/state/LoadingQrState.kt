/*
 * Immutable snapshot of the loading QR screen: its label, loader, QR state, plomb list and flags.
 * By default no plombs are shown and the button is enabled.
 */
package ru.wb.go.ui.loadingscanner.state

import ru.wb.go.core.domain.db.courier.PlombEntity
import ru.wb.go.core.utils.WaitLoader

data class LoadingQrState(
    val toolbarLabel: String? = null,
    val waitLoader: WaitLoader? = null,
    val showPlombs: Boolean = false,
    val availablePlombsFeature: Boolean = false,
    val buttonState: Boolean = true,
    val qrState: QrState? = null,
    val plombs: List<PlombEntity> = emptyList()
)
