/*
 * Deletes a photo file off the main thread and reports the result through a callback on the main
 * thread. A file that is already missing counts as deleted. If deleting the file fails, the code
 * looks up its MediaStore image row by absolute path and deletes that row through the content
 * resolver. When that row cannot be deleted, its content URI goes back to the caller.
 */
package com.valsadex.bkCamera.uirelated.filenodeopen.photopreview.kt

import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import splitties.init.appCtx
import java.io.File

class PhotoPreviewVM(application: Application) : AndroidViewModel(application) {
  var local = true

  /**
   * The callback's URI is non-null only when a matching MediaStore row was found but deleting it
   * removed nothing or threw.
   */
  fun delete(file: File, completed: ((success: Boolean, fail2UriFrom4K: Uri?) -> Unit)? = null) {
    viewModelScope.launch {
      withContext(Dispatchers.IO) {
        if (file.exists()) {
          if (file.delete()) {
            // completed 需要切换到主线程回调
            withContext(Dispatchers.Main) { completed?.invoke(true, null) }
          } else { // 文件删除失败时，手动删除 MediaStore 中对应的记录
            val mediaStoreUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // The query matches the DATA column against the exact absolute path, and only the
            // first matching row is used.
            val queryCursor = appCtx.contentResolver.query(
              mediaStoreUri,
              null,
              "${MediaStore.Images.Media.DATA} = ?",
              arrayOf(file.absolutePath),
              null
            )
            // A null cursor or no matching row reports failure with no URI.
            if (queryCursor == null)
              withContext(Dispatchers.Main) { completed?.invoke(false, null) }
            else queryCursor.use {
              if (!queryCursor.moveToFirst())
                withContext(Dispatchers.Main) { completed?.invoke(false, null) }
              else {
                val idColumn = queryCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val uri = ContentUris.withAppendedId(mediaStoreUri, queryCursor.getLong(idColumn))
                try {
                  val deletedRow =
                    appCtx.contentResolver.delete(uri, null, null)
                  if (deletedRow > 0)
                    withContext(Dispatchers.Main) { completed?.invoke(true, null) }
                  else
                    withContext(Dispatchers.Main) {
                      completed?.invoke(
                        false,
                        uri
                      )
                    }
                } catch (ex: Exception) {
                  // Any exception is reported the same way as a zero-row delete, with the row's
                  // URI.
                  withContext(Dispatchers.Main) { completed?.invoke(false, uri) }
                }
              }
            }
          }
        } else
          withContext(Dispatchers.Main) { completed?.invoke(true, null) }
      }
    }
  }
}
