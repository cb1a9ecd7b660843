/*
 * Names the two personal route kinds, each with a fixed position number, plus a favorite check.
 */
package ru.wb.go.core.domain.entities.routes

enum class PersonalRouteType(
    val position: Int
) {
    ASSIGNED(0),
    FAVORITE(1);

    companion object {
        fun PersonalRouteType.isFavorite(): Boolean = this == FAVORITE
    }
}
