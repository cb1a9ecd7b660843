/*
 * Exposes the courier agreement screen's OAuth navigation by delegating to the shared registration
 * graph's direction.
 */
package ru.wb.go.core.ui.courieragreement

import androidx.navigation.NavDirections

import ru.wb.go.core.ui.RegistrationNavigationDirections

class CourierAgreementFragmentDirections private constructor() {
    companion object {

        fun goToOauth(): NavDirections = RegistrationNavigationDirections.goToOauth()
    }
}
