/*
 * Both fields default to null, so an instance can be built without arguments.
 */
package ru.wb.go.core.domain.network.remote.courier

data class KbtRefundProblems(
    val description: String? = null,
    val urlPhotos: List<String>? = null
)
