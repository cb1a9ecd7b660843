/*
 * Request body for adding a driver, where only sticker and token are required and every other
 * field defaults to null.
 */
package ru.wb.go.core.domain.network.remote.driver

data class AddDriverRequest(
    val sticker: String,
    val token: String,

    val firstName: String? = null,
    val surName: String? = null,
    val middleName: String? = null,
    val code: String? = null,
    val numDocs: String? = null,

    val phone: Long? = null,
    val passportSeries: String? = null,
    val passportNumber: String? = null,

    val inn: String? = null
)
