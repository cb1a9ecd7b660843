/*
 * Holds the label text of one bullet entry as an immutable value.
 */
package ru.wb.go.ui.driverexamination.medical.instruction.adapter.model

data class BulletItem(val label: String)
