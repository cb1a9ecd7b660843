/*
 * Contract for building a ConfigDao; ConfigReaderImpl builds it from a JSON asset.
 */
package ru.wb.go.core.utils.reader

import ru.wb.go.core.domain.config.ConfigDao

interface ConfigReader {
    fun build(): ConfigDao
}
