/*
 * Finds where a path's entry sits in its parent directory's listing. Both functions run on the IO
 * dispatcher, and indexOfFile resolves the parent through parentDirectory.
 */
package ru.wb.go.core.utils.files

import android.os.Build
import java.io.File
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.wb.go.core.utils.extensions.tryGetFileName

object FileUtils {
    suspend fun indexOfFile(directoryPath: String, defaultIndex: Int = -1): Int = withContext(Dispatchers.IO) {
        val itemName = directoryPath.tryGetFileName()
        val list = parentDirectory(directoryPath).list()
        // list() gives null when the parent can't be listed, which returns defaultIndex; a name
        // missing from the listing gets -1 from indexOf, whatever defaultIndex is.
        list?.indexOf(itemName) ?: defaultIndex
    }

    suspend fun parentDirectory(filePath: String): File = withContext(Dispatchers.IO) {
        File(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Paths.get(filePath).parent.toString()
            } else {
                File(filePath).parent
            }
        )
    }
}
