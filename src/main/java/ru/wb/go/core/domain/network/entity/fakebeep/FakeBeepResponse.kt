/*
 * Pairs an office response object with a string field named dt.
 */
package ru.wb.go.core.domain.network.entity.fakebeep

import ru.wb.go.core.domain.network.remote.courier.MySrcOfficeResponse

data class FakeBeepResponse(
    val office: MySrcOfficeResponse,
    val dt: String
)
