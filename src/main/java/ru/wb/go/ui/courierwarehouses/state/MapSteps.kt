/*
 * Three singleton step markers; the interface isn't sealed, so a when over MapSteps needs an else
 * branch.
 */
package ru.wb.go.ui.courierwarehouses.state

interface MapSteps {

    object Step1 : MapSteps

    object Step2 : MapSteps

    object Step3 : MapSteps

}
