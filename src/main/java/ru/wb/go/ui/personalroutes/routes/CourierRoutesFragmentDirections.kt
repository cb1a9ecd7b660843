/*
 * Exposes one navigation action that takes no arguments and is built from a resource id. The
 * private constructor means callers only use the companion function.
 */
package ru.wb.go.ui.personalroutes.routes

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.wb.go.R

class CourierRoutesFragmentDirections private constructor() {
    companion object {
        fun actionCourierRoutesFragmentToKBoxLoadingFragment2(): NavDirections =
                ActionOnlyNavDirections(R.id.action_courierRoutesFragment_to_KBoxLoadingFragment2)
    }
}
