/*
 * Builds the argument-free navigation action
 * R.id.action_carPhotosFragment_to_KBoxLoadingFragment2; the private constructor leaves the
 * companion function as the only entry point.
 */
package ru.wb.go.ui.courierwarehouses.carphoto

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class CarPhotosFragmentDirections private constructor() {
    companion object {
        fun actionCarPhotosFragmentToKBoxLoadingFragment2(): NavDirections = ActionOnlyNavDirections(R.id.action_carPhotosFragment_to_KBoxLoadingFragment2)
    }
}
