/*
 * Closed set of navigation actions this instruction screen can emit.
 */
package ru.wb.go.ui.driverexamination.medical.instruction.action

import ru.wb.go.core.ui.base.mvvm.NavigationAction

sealed class MedicalExaminationAction : NavigationAction
