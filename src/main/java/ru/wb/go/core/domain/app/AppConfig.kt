/*
 * Holds the bundled config path and the HTTP timeouts; the long-request and call timeouts are
 * zero.
 */
package ru.wb.go.core.domain.app

object AppConfig {
    const val PATH_CONFIG = "configs/configparams.json"
    const val HTTP_CONNECT_TIMEOUT = 15000L
    const val HTTP_READ_TIMEOUT = 30000L

    const val HTTP_CONNECT_LONG_TIMEOUT = 0L
    const val HTTP_READ_LONG_TIMEOUT = 0L

    const val HTTP_CALL_TIMEOUT = 0L
}
