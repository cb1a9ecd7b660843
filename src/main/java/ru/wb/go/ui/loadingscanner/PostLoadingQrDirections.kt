/*
 * Supplies the single argument-free navigation action from the post-loading QR screen to the
 * post-loading scanner.
 */
package ru.wb.go.ui.loadingscanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.wb.go.R

class PostLoadingQrDirections private constructor() {
    companion object {
        fun actionPostLoadingQrToPostLoadingScanner(): NavDirections =
            ActionOnlyNavDirections(R.id.action_postLoadingQr_to_postLoadingScanner)
    }
}
