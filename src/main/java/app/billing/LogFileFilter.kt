/*
 * Accepts only names ending in ".log", whatever the directory.
 */
package app.billing

import java.io.File
import java.io.FilenameFilter

class LogFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = name.endsWith(".log")
}
