/*
 * Koin factory for SettingsViewModel; the arity 2 given to Lambda matches the two invoke
 * arguments.
 */
package ru.wb.go.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.wb.go.core.ui.settings.SettingsViewModel

class SettingsViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        // Each p1.get() takes its type from the named constructor parameter, so retyping a
        // parameter changes which binding is resolved, and a missing binding makes Koin throw
        // here.
        return SettingsViewModel(
            // Параметр settingsManager для SettingsViewModel
            settingsManager = p1.get(),

            // Параметр courierLocalRepository для SettingsViewModel
            courierLocalRepository = p1.get(),

            // Параметр errorValidationDelegate для SettingsViewModel
            errorDelegate = p1.get(),

            // Параметр yandexLogUseCaseDelegate для SettingsViewModel
            yandexLogUseCaseDelegate = p1.get()
        )
    }
}
