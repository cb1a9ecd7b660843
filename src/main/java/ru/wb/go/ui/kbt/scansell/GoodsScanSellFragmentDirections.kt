/*
 * Supplies the navigation action to the sell screen; the private constructor leaves only the
 * companion function for callers.
 */
package ru.wb.go.ui.kbt.scansell

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class GoodsScanSellFragmentDirections private constructor() {
    companion object {
        fun actionKbtScanSellFragmentToKbtSellFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_kbtScanSellFragment_to_kbtSellFragment)
        }
    }
}
