package ru.wb.go.core.domain.courierwarehouses.model

import ru.wb.go.core.domain.couriermap.map.GoPoint

/**
 * Sealed: every subtype must sit in this package and module, each supplying keyID and point.
 */
sealed class MapItem {

    abstract val keyID: String

    abstract val point: GoPoint
}
