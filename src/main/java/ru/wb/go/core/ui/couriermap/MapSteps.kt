/*
 * Sealed set of three step objects, so a when over them can be exhaustive.
 */
package ru.wb.go.core.ui.couriermap

sealed interface MapSteps {

    object Step1 : MapSteps

    object Step2 : MapSteps

    object Step3 : MapSteps
}
