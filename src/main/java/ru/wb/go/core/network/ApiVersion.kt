/*
 * Holds path prefixes for versioned API routes as compile-time string constants, so they can be
 * used inside annotation arguments.
 */
package ru.wb.go.core.network

object ApiVersion {
    const val V1 = "/api/v1"
    const val V1a = "/api/v1a"
    const val V2 = "/api/v2"
    const val V3 = "/api/v3"
    const val V3a = "/api/v3a"
    const val V4 = "/api/v4"
    const val V4a = "/api/v4a"
    const val V4aa = "/api/v4aa"
    const val V5 = "/api/v5"
    const val V5a = "/api/v5a"
    const val V6 = "/api/v6"
    const val V6a = "/api/v6a"
    const val V7 = "/api/v7"
    const val V8 = "/api/v8"
}
