/*
 * Exposes the one navigation action from this screen to the courier loader destination as
 * NavDirections that carry no arguments.
 */
package ru.wb.go.ui.kbt.finish

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class GoodsFinishSellFragmentDirections private constructor() {
    companion object {
        fun actionCourierCompleteDeliveryFragmentToCourierLoaderFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_courierCompleteDeliveryFragment_to_courierLoaderFragment)
        }
    }
}
