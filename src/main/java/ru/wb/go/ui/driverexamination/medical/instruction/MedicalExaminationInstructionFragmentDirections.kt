/*
 * Typed navigation for this screen: a non-instantiable holder whose companion builds the action to
 * the second checklist step, carrying only the action id and no arguments.
 */
package ru.wb.go.ui.driverexamination.medical.instruction

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.wb.go.R

class MedicalExaminationInstructionFragmentDirections private constructor() {
    companion object {
        fun actionMedicalExaminationInstructionFragmentToDriverCheckListFragmentSecondStep(): NavDirections =
            ActionOnlyNavDirections(
                actionId = R.id.action_medicalExaminationInstructionFragment_to_driverCheckListFragmentSecondStep
            )
    }
}
