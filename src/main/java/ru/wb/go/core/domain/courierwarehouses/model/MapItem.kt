package ru.wb.go.core.domain.courierwarehouses.model

import ru.wb.go.core.domain.couriermap.map.GoPoint

/**
 * Base of the items shown on the map; each subtype supplies keyID and point. Subtypes live in
 * other packages too (the map UI's order items), so the class is abstract rather than sealed.
 */
abstract class MapItem {

    abstract val keyID: String

    abstract val point: GoPoint
}
