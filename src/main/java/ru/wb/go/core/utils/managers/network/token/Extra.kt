/*
 * Holds the extra claims attached to a token resource. Every field has a default, so Extra() is
 * all zeros, empty strings and empty lists.
 */
package ru.wb.go.core.utils.managers.network.token

data class Extra(
    val employeeID: Int = 0,
    val phone: String = "",
    val wbID: String = "",
    val masterID: Long = 0,
    val company: String? = "",
    val companyID: Int = 0,
    val place: String = "",
    val position: String = "",
    val positionID: Int = 0,
    val resources: List<String>? = emptyList(),
    val ext: List<String>? = emptyList()
)
