/*
 * Writes the listed files into one zip at filePath, with one flat entry per file. Two paths ending
 * in the same file name give the same entry name, which ZipOutputStream rejects with an exception.
 */
package app.billing

import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipFilesTask(
    private val filePath: String,
    private val paths: List<String>
) {

    fun run() {
        ZipOutputStream(FileOutputStream(filePath)).use { zipOutputStream ->
            val buffer = ByteArray(8192)
            paths.forEach {
                // Each file is copied in 8 KB chunks until read returns -1. A missing file throws
                // and aborts the archive.
                FileInputStream(it).use { fileInputStream ->
                    val entryName = it.substring(
                        it
                            .lastIndexOf("/") + 1
                    )
                    // "logs/a.log" becomes "a.log". A path without a slash keeps its whole name,
                    // since lastIndexOf returns -1.
                    zipOutputStream.putNextEntry(ZipEntry(entryName))
                    while (true) {
                        val len: Int = fileInputStream.read(buffer)
                        if (-1 == len) break
                        zipOutputStream.write(buffer, 0, len)
                    }
                    zipOutputStream.flush()
                    zipOutputStream.closeEntry()
                }
            }
            zipOutputStream.finish()
            zipOutputStream.flush()
            zipOutputStream.close()
        }
    }
}
