/*
 * Helpers for files: an existence check for local paths, and reading a whole asset as UTF-8 text
 * while closing the stream.
 */
package com.tools.app.utils

import android.content.Context
import java.io.File

object AssetUtils {
    /**
     * True for a non-empty path of an existing file.
     */
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile

    fun readAsset(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }
}
