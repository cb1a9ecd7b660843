/*
 * Supplies the header name-value pairs that RefreshTokenInterceptor sets on each request.
 */
package ru.wb.go.core.network.headers

interface HeaderManager {
    fun getHeaderApiMap(): Map<String, String>
}
