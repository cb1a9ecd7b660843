/*
 * Supplies a fixed header map that marks request bodies as JSON and carries no token.
 */
package ru.wb.go.core.network.headers

class AuthHeaderManagerImpl : HeaderManager {

    override fun getHeaderApiMap(): Map<String, String> {
        return hashMapOf("Content-Type" to "application/json")
    }
}
