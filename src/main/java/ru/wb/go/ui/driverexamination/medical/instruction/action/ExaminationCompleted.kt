package ru.wb.go.ui.driverexamination.medical.instruction.action

/**
 * User passed the medical examination
 */
object ExaminationCompleted : MedicalExaminationAction()
