package ru.wb.go.core.ui.driverslist.drivertasks

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @brief Данные водителя
 * @property name - имя
 * @property wbUserID - id водителя
 */
@Parcelize
data class DriverTaskData(
    val name: String,
    val wbUserID: String,
) : Parcelable
