/*
 * Wraps enriched route data as a personal route, handing its nested base data to the parent so the
 * shared accessors work.
 */
package ru.wb.go.core.domain.entities.routes.personal

import ru.wb.go.core.domain.entities.routes.data.DestinationInfo
import ru.wb.go.core.domain.entities.routes.data.EnrichedRouteData

class EnrichedPersonalRoute(
    override val destinationInfo: DestinationInfo,
    val enrichedRouteData: EnrichedRouteData
) : PersonalRoute(destinationInfo, enrichedRouteData.baseRouteData)
