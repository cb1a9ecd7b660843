/*
 * One box on the free-loading list, with its loading state and route.
 */
package ru.wb.go.feature.kbtshifts.domain.model

data class FreeLoadingBox(
    val boxID: String,
    val address: String,
    val isLoaded: Boolean,
    val loadingAt: String,
    val route: CharSequence
)
