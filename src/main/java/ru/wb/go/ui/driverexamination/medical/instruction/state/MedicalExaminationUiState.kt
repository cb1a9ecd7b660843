/*
 * Holds the medical examination instruction as a list of bullet items, which is empty by default.
 */
package ru.wb.go.ui.driverexamination.medical.instruction.state

import ru.wb.go.ui.driverexamination.medical.instruction.adapter.model.BulletItem

data class MedicalExaminationUiState(
    val instruction: List<BulletItem> = emptyList(),
)
