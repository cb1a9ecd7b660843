/*
 * Immutable courier routes screen state whose defaults give an empty state with ASSIGNED selected.
 */
package ru.wb.go.ui.personalroutes.routes.state

import ru.wb.go.R
import ru.wb.go.core.domain.entities.routes.PersonalRouteType

data class CourierRoutesUiState(
    val carNumber: String? = null,
    val labels: List<String> = emptyList(),
    val types: List<PersonalRouteType> = emptyList(),
    val selectedType: PersonalRouteType = PersonalRouteType.ASSIGNED,
    val carNumberTextColor: Int = R.color.labelPrimary,
    val carNumberTextStyle: Int = R.style.TextAppearance_Material3_TitleLarge
)
