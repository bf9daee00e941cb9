/*
 * Opens PhotoPreviewActivity with an intent carrying file Uris, a start index and a local flag. It
 * checks the one-based "n/total" title, the page in front, deletion, closing and sharing. photos
 * writes small files into the album directory and returns their Uris in order, and shown idles the
 * looper and reads Glide's request from the page scrolled into view. deleteCurrent confirms the
 * dialog and then polls until a condition the test supplies, since the delete finishes off the
 * main thread.
 */
package com.valsadex.bkCamera.uirelated.filenodeopen.photopreview.kt

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.test.core.app.ApplicationProvider
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.uirelated.other.AppPathInfo
import com.valsadex.bkCamera.uirelated.other.dialog.GeneralDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoPreviewActivityTest {

    private fun photos(vararg names: String): ArrayList<Uri> {
        val dir = File(AppPathInfo.getAlbumDir()).apply { mkdirs() }
        // Three bytes aren't an image; the checks only need the files to exist and look at Uris
        // and Glide's request, not at decoded pixels.
        return names.mapTo(ArrayList()) { Uri.fromFile(File(dir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) }) }
    }

    private fun open(photos: ArrayList<Uri>, current: Int, local: Boolean = true): PhotoPreviewActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PhotoPreviewActivity::class.java)
            .putParcelableArrayListExtra(PhotoPreviewActivity.KEY_PHOTOS, photos)
            .putExtra(PhotoPreviewActivity.KEY_CURRENT, current)
            .putExtra(PhotoPreviewActivity.KEY_LOCAL, local)
        return Robolectric.buildActivity(PhotoPreviewActivity::class.java, intent).setup().get()
    }

    private fun title(activity: PhotoPreviewActivity) = activity.binding.photoNavTitle.text.toString()

    /** The photo that the page in front was loaded from (Glide's request on its ImageView). */
    private fun shown(activity: PhotoPreviewActivity): String {
        val pager = activity.binding.photoPager
        shadowOf(Looper.getMainLooper()).idle()
        // The page whose left edge equals the pager's scroll is the one in front; single throws if
        // none or more than one match.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }
        // The request's text contains "model=<uri>", which the tests search for.
        return page.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
    }

    /** Delete button, OK in the GeneralDialog (205 to the handler), then the VM's IO delete. */
    private fun deleteCurrent(activity: PhotoPreviewActivity, until: () -> Boolean) {
        activity.binding.photoDelete.performClick()
        val dialog = ShadowDialog.getLatestDialog() as GeneralDialog
        dialog.findViewById<View>(R.id.basedialog_okbtn)!!.performClick()
        assertFalse(dialog.isShowing)
        // Polls for at most 5 seconds without failing; if the condition never holds, the asserts
        // after the call report it.
        val end = System.currentTimeMillis() + 5000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle delivers UI work posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deletesTheConfirmedPhoto() {
        val uris = photos("a.jpg", "b.jpg", "c.jpg")
        val activity = open(uris, 1)
        assertEquals("2/3", title(activity))
        assertEquals(View.VISIBLE, activity.binding.photoBottom.visibility)

        deleteCurrent(activity) { title(activity) == "2/2" }

        assertEquals("2/2", title(activity))
        // Deleting index 1 of 3 keeps the pager at position 1, which now holds c.jpg, so the title
        // reads 2/2.
        assertTrue(shown(activity).contains("model=${uris[2]}"))
        activity.binding.photoPager.setCurrentItem(0, false)
        assertTrue(shown(activity).contains("model=${uris[0]}"))
        assertFalse(uris[1].toFile().exists())
        assertTrue(uris[0].toFile().exists() && uris[2].toFile().exists())
        val icon = ShadowToast.getLatestToast().view!!.findViewById<ImageView>(R.id.toast_icon)!!
        // The confirmation toast carries the success icon.
        assertEquals(R.drawable.ic_toast_ok, shadowOf(icon.drawable).createdFromResId)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun startOutOfRangeFallsBackToFirstAndRemoteHidesBottomBar() {
        val activity = open(photos("a.jpg", "b.jpg"), 5, local = false)
        // Start index 5 lies outside the two photos, so the pager starts at 0, and local = false
        // sets photoBottom to GONE.
        assertEquals(0, activity.binding.photoPager.currentItem)
        assertEquals("1/2", title(activity))
        assertEquals(View.GONE, activity.binding.photoBottom.visibility)
    }

    @Test
    fun missingFileCountsAsDeleted() {
        val uris = photos("a.jpg", "b.jpg")
        // a.jpg is removed before the screen opens; confirming its delete still drops it from the
        // list and leaves b.jpg in place.
        uris[0].toFile().delete()
        val activity = open(uris, 0)

        deleteCurrent(activity) { title(activity) == "1/1" }

        assertEquals("1/1", title(activity))
        assertTrue(uris[1].toFile().exists())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deletingTheLastPhotoClosesTheScreen() {
        val uris = photos("a.jpg")
        val activity = open(uris, 0)

        // Removing the only photo finishes the activity rather than leaving an empty pager.
        deleteCurrent(activity) { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertFalse(uris[0].toFile().exists())
    }

    @Test
    fun shareOpensChooserWithContentUri() {
        // FileProvider caches the roots it first resolved, and each Robolectric test has new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val activity = open(photos("a.jpg", "b.jpg"), 1)
        activity.binding.photoShare.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload exists from API 33.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The read grant is what lets the receiving app open the content Uri.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", stream.scheme)
        assertEquals("com.valsadex.bkCamera.fileprovider", stream.authority)
        // Start index 1 makes b.jpg the shared photo, and its file Uri reaches the chooser
        // rewritten as a content Uri under the app's FileProvider authority.
        assertEquals("b.jpg", stream.lastPathSegment)
    }
}
