/*
 * Groups warehouse values as ready-to-display strings, plus its contact info.
 */
package ru.wb.go.feature.kbtshifts.ui.prejob

import ru.wb.go.core.domain.courierwarehouses.model.WhContactsInfo

data class KbtShiftWh(
        val dist: String,
        val name: String,
        val address: String,
        val boxCnt: String,
        val routes: String,
        val whContactsInfo: WhContactsInfo,
)
