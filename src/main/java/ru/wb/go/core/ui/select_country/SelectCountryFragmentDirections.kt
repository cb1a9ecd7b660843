package ru.wb.go.core.ui.select_country

import androidx.navigation.NavDirections
import ru.wb.go.core.ui.RegistrationNavigationDirections

/**
 * The constructor is private, so goToOauth is reached only through the companion, which delegates
 * to RegistrationNavigationDirections.
 */
class SelectCountryFragmentDirections private constructor() {
  companion object {
    fun goToOauth(): NavDirections = RegistrationNavigationDirections.goToOauth()
  }
}
