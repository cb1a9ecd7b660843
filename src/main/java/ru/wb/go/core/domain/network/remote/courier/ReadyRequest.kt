/*
 * Carries a list of boxes; plombs defaults to null, while whEmployee must be passed explicitly.
 */
package ru.wb.go.core.domain.network.remote.courier

data class ReadyRequest(
    val box: List<ApiBoxRequest>,
    val plombs: List<String>? = null,
    val whEmployee: String?
)
