/*
 * Source office from a network response; taskID and contacts may be null, unlike name, address and
 * coordinates.
 */
package ru.wb.go.core.domain.network.remote.courier

import ru.wb.go.core.domain.network.remote.model.WhContactsResponse

data class MySrcOfficeResponse(
    val id: Int,
    val taskID: Long?,
    val name: String,
    val fullAddress: String,
    val long: Double,
    val lat: Double,
    val contacts: WhContactsResponse?,
)
