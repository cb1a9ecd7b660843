/*
 * Response record for one office in a shift, with its location, box count, optional routes and
 * contacts.
 */
package ru.wb.go.core.domain.network.remote.model

data class KbtShiftPreloadOfficesResp(
    val officeID: Int,
    val name: String,
    val fullAddress: String,
    val long: Double,
    val lat: Double,
    val boxCnt: Int,
    val routes: List<String>?,
    val contacts: WhContactsResponse?
)
