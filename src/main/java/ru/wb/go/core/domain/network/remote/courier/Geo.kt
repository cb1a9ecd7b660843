/*
 * Wraps a list of Coordinate points; equality is by reference, since it is not a data class.
 */
package ru.wb.go.core.domain.network.remote.courier

class Geo(
    val polygon:List<Coordinate>
)
