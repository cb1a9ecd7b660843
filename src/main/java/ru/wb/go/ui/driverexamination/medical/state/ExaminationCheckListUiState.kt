/*
 * Pairs the current driver examination step, which may be null, with an in-progress flag that
 * defaults to false.
 */
package ru.wb.go.ui.driverexamination.medical.state

import ru.wb.go.core.domain.network.entity.selfpark.step.DriverExaminationStep

data class ExaminationCheckListUiState(
    val status: DriverExaminationStep?,
    val inProgress: Boolean = false
)
