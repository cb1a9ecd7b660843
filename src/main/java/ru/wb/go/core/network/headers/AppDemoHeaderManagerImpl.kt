/*
 * Supplies a header map with only a Host header, taken from the constructor's host.
 */
package ru.wb.go.core.network.headers

class AppDemoHeaderManagerImpl(
    private val host: String
) : HeaderManager {

    override fun getHeaderApiMap(): Map<String, String> {
        return hashMapOf(
            "Host" to host
        )
    }
}
