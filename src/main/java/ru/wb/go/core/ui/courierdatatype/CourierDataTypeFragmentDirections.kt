/*
 * Builds argument-free NavDirections for the three navigation actions out of this screen, each
 * wrapping one action id from R. The fragment passes them to findNavController().navigate. The
 * constructor is private, so callers can only use the companion factories.
 */
package ru.wb.go.core.ui.courierdatatype

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.core.ui.R

class CourierDataTypeFragmentDirections private constructor() {
  companion object {
    fun actionCourierDataTypeFragmentToAccessDeniedFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierDataTypeFragment_to_accessDeniedFragment)

    fun actionCourierDataTypeFragmentToCourierDataExpectsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierDataTypeFragment_to_courierDataExpectsFragment)

    fun actionCourierDataTypeFragmentToCourierAgreementFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_courierDataTypeFragment_to_courierAgreementFragment2)
  }
}
