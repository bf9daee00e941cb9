/*
 * Helpers for the feedback image flow. One turns a picked LocalMedia into a FeedbackImageItem
 * through its realPath. Another copies the content behind a uri into the upload cache directory
 * and returns the new file's path. The last tests whether a string parses as a uri that has a
 * scheme.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

import android.content.Context
import android.net.Uri
import com.valsadex.bkCamera.uirelated.other.AppPathInfo
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.Constant
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.UtilTools
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

fun LocalMedia.toImageItem() = FeedbackImageItem(realPath)

// Copies the content behind the uri into the upload cache dir; returns the new file's path or null on failure
fun copyFileToPrivateStorage(context: Context, sourceUri: Uri): String? {
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var picFile: String? = null
    try {
        // When the resolver gives no stream, null returns before any file is made; the finally
        // block still runs with both streams null.
        inputStream = context.contentResolver.openInputStream(sourceUri) ?: return null
        val pictureDir = File(AppPathInfo.getUploadCacheDir())

        if (!pictureDir.exists()) {
            pictureDir.mkdirs()
        }
        val photoTime = UtilTools.getMsecTimeFromLong(System.currentTimeMillis())
        // Colons in the time string become underscores before the photo suffix is added.
        val photoName = "UploadImage_${photoTime.replace(":", "_")}${Constant.SAVE_PHOTO_SUFFIX}"

        val photoFile = File(pictureDir, photoName)
        outputStream = FileOutputStream(photoFile)

        val buffer = ByteArray(1024)
        var length: Int
        // Each pass writes only the count of bytes just read, up to 1024, and the loop stops when
        // read returns -1 at the end of the stream.
        while (inputStream.read(buffer).also { length = it } > 0) {
            outputStream.write(buffer, 0, length)
        }
        outputStream.flush()
        // The path is set only after the whole copy and flush succeed, so any IOException leaves
        // the result null.
        picFile = photoFile.absolutePath
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            inputStream?.close()
            outputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return picFile
}

fun isUri(path: String): Boolean {
    try {
        val uri = Uri.parse(path)
        return uri.scheme != null
    } catch (e: Exception) {
        return false
    }
}
