/*
 * Builds the argument-free navigation action from the waiting screen to QR scanning; the private
 * constructor leaves only the companion factory usable.
 */
package ru.wb.go.ui.courierloading.boxloading

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class WaitingKBoxFragmentDirections private constructor() {
    companion object {
        fun actionWaitingKBoxFragmentToSuperQRScan(): NavDirections = ActionOnlyNavDirections(R.id.action_waitingKBoxFragment_to_superQRScan)
    }
}
