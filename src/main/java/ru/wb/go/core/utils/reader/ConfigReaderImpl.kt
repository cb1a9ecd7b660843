/*
 * Reads the asset named by fileName and maps its JSON to a ConfigDao with Gson. build reads the
 * whole file into one string and then parses it. Each call opens the asset again, and nothing is
 * cached between calls.
 */
package ru.wb.go.core.utils.reader

import android.content.Context
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import ru.wb.go.core.domain.config.ConfigDao

class ConfigReaderImpl(
    private val context: Context,
    private val gson: Gson,
    private val fileName: String,
) : ConfigReader {

    override fun build(): ConfigDao {
        val rawJson = read()
        return parse(rawJson)
    }

    private fun read(): String {
        val stringBuilder = StringBuilder()

        val bufferedReader = BufferedReader(
            InputStreamReader(context.assets.open(fileName), CHARSET_NAME)
        )

        var line: String?
        while (bufferedReader.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }

        bufferedReader.close()

        return stringBuilder.toString()
    }

    private fun parse(json: String): ConfigDao =
        gson.fromJson(json, ConfigDao::class.java)

    companion object {
        private const val CHARSET_NAME = "UTF-8"
    }
}
