/*
 * Supplies only the Authorization header. It reads the bearer token from TokenManager on every
 * call instead of caching it.
 */
package ru.wb.go.core.network.headers

import ru.wb.go.core.domain.utils.managers.TokenManager

class RefreshTokenHeaderManagerImpl(
    private val tokenManager: TokenManager
) : HeaderManager {

    override fun getHeaderApiMap(): Map<String, String> {
        return hashMapOf("Authorization" to tokenManager.bearerToken())
    }
}
