package ru.wb.go.core.domain.db.courier

/**
 * id defaults to null, so an entity can exist before it has one.
 */
data class PlombEntity(
    var plombNumber: String,

    val id: Int? = null
)
