/*
 * Implements the developer-tools check with a fixed answer of disabled, whatever the token manager
 * holds.
 */
package ru.wb.go.core.utils.managers.debug

import ru.wb.go.core.domain.utils.managers.TokenManager

class DevToolsManagerImpl(
    val tokenManager: TokenManager,
): DevToolsManager {

    override fun isEnabled(): Boolean = false
}
