/*
 * Declares string-based navigation: one method sends a request, another exposes a Flow of strings.
 */
package ru.wb.go.core.domain.app.repository

import kotlinx.coroutines.flow.Flow

interface AppNavRepository {
    fun observeNavigation(): Flow<String>
    fun navigate(request: String)
}
