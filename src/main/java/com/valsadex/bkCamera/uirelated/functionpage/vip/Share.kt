package com.valsadex.bkCamera.uirelated.functionpage.vip

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toFile

/**
 * Opens the share chooser for the images. File Uris are handed out as content Uris of the app's
 * FileProvider (paths in R.xml.file_paths); content Uris are passed as they are.
 */
suspend fun shareImage(context: Context, uris: List<Uri>) {
    val shared = uris.map {
        if (it.scheme == ContentResolver.SCHEME_FILE) {
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", it.toFile())
        } else {
            it
        }
    }
    val intent = if (shared.size == 1) {
        Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, shared[0])
    } else {
        Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(shared))
    }
    intent.type = "image/*"
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, null))
}
