/*
 * Says whether a newer app version exists, and carries its version string if so.
 */
package ru.wb.go.core.domain.models

sealed interface NewVersionState {
    data class NewVersion(val versionApp: String) : NewVersionState
    object NoNewVersion : NewVersionState
}
