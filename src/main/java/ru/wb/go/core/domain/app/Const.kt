/*
 * App-wide top-level constants: the database file name, version and schema-export flag, map and
 * metrics keys, network codes, default location and distance values, and QR code prefixes.
 */
package ru.wb.go.core.domain.app

const val DATABASE_NAME = "logistics.database"

const val YANDEX_METRIC_KEY = "YOUR_YANDEX_METRIC_KEY"
const val MAPKIT_KEY = "YOUR_MAPKIT_KEY"

const val VERSION_DATABASE = 173
const val EXPORT_SCHEMA_DATABASE = true

const val APP_JSON = "application/json"
const val GATEWAY_TIMEOUT = 504
const val RESERVE_EXIST = "RESERVE_EXIST"
const val RESERVE_EXPIRES = "RESERVE_EXPIRES"
const val RESERVE_QUEUE_TIMEOUT = "RESERVE_QUEUE_TIMEOUT"

const val CAR_AUDIT_NEEDED = "CAR_AUDIT_NEEDED"

const val DELAY_NETWORK_REQUEST_MS = 400L

/**
 * The two numbers are joined by a colon.
 */
const val DEFAULT_MOSCOW_COORDINATE = "55.751244:37.618423"
const val DEFAULT_DISTANCE_WAREHOUSE = 700
const val DEFAULT_DISTANCE_OFFICE = 500
const val DEFAULT_DISTANCE_CLIENT = 200
const val DEFAULT_LOCATION_PERIOD = 30

/**
 * The dollar sign stays literal, because it is followed by a digit and not an identifier, so no
 * string template applies.
 */
const val PREFIX_BOX_QR_CODE_V1 = "$1:1:"
const val PREFIX_BOX_QR_CODE_V2 = "$2:1:"
const val PREFIX_BOX_QR_CODE_SPLITTER_V1 = ":"

const val PREFIX_QR_OFFICE_CODE_V1 = "o:"
