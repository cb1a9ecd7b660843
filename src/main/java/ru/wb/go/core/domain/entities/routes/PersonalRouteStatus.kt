/*
 * Enumerates the three states a personal route can be in.
 */
package ru.wb.go.core.domain.entities.routes

enum class PersonalRouteStatus {
    BUSY, NOT_RELEVANT, ACCESSIBLE
}
