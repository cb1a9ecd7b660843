/*
 * Declares fetching a task's TTN stream, by download or from a file, and deleting it; loads may
 * throw IOException.
 */
package ru.wb.go.core.domain.courieragreement

import java.io.IOException
import java.io.InputStream

interface TtnRepository {

    @Throws(IOException::class)
    suspend fun downloadTtn(taskId: Long, canBeReloaded: Boolean = false): InputStream?

    @Throws(IOException::class)
    suspend fun loadFromFile(): InputStream?

    fun deleteTtn()
}
