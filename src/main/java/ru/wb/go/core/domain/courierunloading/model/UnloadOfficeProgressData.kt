package ru.wb.go.core.domain.courierunloading.model

/**
 * Both states are stateless singletons, so compare them by identity.
 */
sealed class UnloadOfficeProgressData {

    // Show unloading progress
    object Progress : UnloadOfficeProgressData()

    // Office unloading complete
    object Complete : UnloadOfficeProgressData()
}
