/*
 * Tests the feedback screen's parts one at a time on a plain AppCompatActivity: the type and image
 * adapters, the picker and state dialogs, and copyFileToPrivateStorage. The adapters are mounted
 * with host. After data changes, layout is called again so rows are bound before they are read.
 * JUnit creates a new test instance per method, so the lazy activity is built once per test.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.uirelated.functionpage.host
import com.valsadex.bkCamera.uirelated.functionpage.layout
import com.valsadex.bkCamera.uirelated.other.AppPathInfo
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackPartsTest {
    /**
     * Built on first use, so tests that never touch it create no activity.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Test
    fun typeAdapterShowsTheSixTypesAndMarksTheSelectedRow() {
        val adapter = FeedbackTypeAdapter()
        val rv = activity.host(adapter)
        // Reads the view binding of the row bound at an adapter position; it is only valid after a
        // layout pass.
        val row = { i: Int -> (rv.findViewHolderForAdapterPosition(i) as FeedbackTypeItemVH).vb }
        // The 1080 by 4000 layout from host is tall enough for all six rows to be bound at once.
        assertEquals(6, rv.childCount)
        assertEquals(activity.getString(R.string.vip_item_3_title), row(4).feedbackItemTitle.text.toString())

        fun selectedRows(selected: FeedbackTypeItem?): List<Int> {
            adapter.selected = selected
            // notifyDataSetChanged alone does not rebind; layout(rv) runs the pass that applies
            // the new selection.
            adapter.notifyDataSetChanged()
            layout(rv)
            return (0 until 6).filter { i ->
                val vb = row(i)
                // Root, icon and title must agree, so a row counts as selected only when all three
                // are.
                assertEquals(vb.root.isSelected, vb.feedbackItemIcon.isSelected)
                assertEquals(vb.root.isSelected, vb.feedbackItemTitle.isSelected)
                vb.root.isSelected
            }
        }
        assertEquals(listOf(4), selectedRows(FeedbackTypeAdapter.items[4]))
        // selection is by equality of title and icon
        assertEquals(listOf(1), selectedRows(FeedbackTypeItem(R.string.feedback_item_2, R.drawable.feedback_item_2)))
        // Same title but a different icon matches no row, and null matches none either.
        assertEquals(listOf<Int>(), selectedRows(FeedbackTypeItem(R.string.feedback_item_2, R.drawable.feedback_item_3)))
        assertEquals(listOf<Int>(), selectedRows(null))
    }

    @Test
    fun imageAdapterShowsAPictureTileOrTheAddTileForANullImage() {
        val adapter = FeedbackImageAdapter()
        val rv = activity.host(adapter)
        // toImageItem takes the LocalMedia's realPath.
        val picked = LocalMedia().apply { realPath = "/storage/emulated/0/DCIM/a.jpg" }.toImageItem()
        assertEquals(FeedbackImageItem("/storage/emulated/0/DCIM/a.jpg"), picked)
        // A LocalMedia without a path gives an item with a null image, which the adapter shows as
        // the add tile.
        adapter.submitList(listOf(picked, LocalMedia().toImageItem()))
        layout(rv)
        assertTrue(rv.findViewHolderForAdapterPosition(0) is FeedbackImageItemVH)
        assertTrue(rv.findViewHolderForAdapterPosition(1) is FeedbackImageAddVH)
        // Only a string with a content scheme counts as a Uri; a plain file path does not.
        assertTrue(isUri("content://media/external/images/media/7"))
        assertFalse(isUri("/storage/emulated/0/DCIM/a.jpg"))
    }

    @Test
    fun pickerDialogPassesTheChoiceAndClosesOnEveryClick() {
        val chosen = mutableListOf<FeedbackPickerDialog.PickerType>()
        // take appears twice; the fourth dialog checks that a click with no listener still closes
        // it.
        for (id in listOf(R.id.feedback_picker_photo, R.id.feedback_picker_take, R.id.feedback_picker_file, R.id.feedback_picker_take)) {
            val dialog = FeedbackPickerDialog(activity)
            // the last one has no listener: the click only closes it
            if (chosen.size < 3) dialog.listener = { chosen += it }
            dialog.show()
            dialog.requireViewById<View>(id).performClick()
            assertFalse(dialog.isShowing)
        }
        // The first three clicks, photo, take and file, give exactly the PickerType values in
        // declaration order.
        assertEquals(FeedbackPickerDialog.PickerType.values().toList(), chosen)
    }

    @Test
    fun stateDialogShowsSuccessOrFailureWithRetry() {
        val success = FeedbackStateDialog(activity, true)
        success.show()
        // The success dialog cannot be cancelled, hides the retry button, and closes on the close
        // button.
        assertFalse(shadowOf(success).isCancelable)
        assertEquals(activity.getString(R.string.feedback_submit_successful), success.requireViewById<TextView>(R.id.feedback_state_text).text.toString())
        assertEquals(View.GONE, success.requireViewById<View>(R.id.feedback_state_retry).visibility)
        success.requireViewById<View>(R.id.feedback_state_close).performClick()
        assertFalse(success.isShowing)

        var retries = 0
        val failure = FeedbackStateDialog(activity, false).apply { retry = { retries++ } }
        failure.show()
        assertTrue(shadowOf(failure).isCancelable)
        assertEquals(activity.getString(R.string.feedback_submit_fail), failure.requireViewById<TextView>(R.id.feedback_state_text).text.toString())
        // Retry calls the callback once and closes the dialog.
        failure.requireViewById<View>(R.id.feedback_state_retry).performClick()
        assertEquals(1, retries)
        assertFalse(failure.isShowing)
    }

    @Test
    fun copyFileToPrivateStorageCopiesAContentUriOrReturnsNull() {
        val bytes = ByteArray(5000) { it.toByte() }
        val source = File(activity.cacheDir, "picked.jpg").apply { writeBytes(bytes) }
        // FileProvider.getUriForFile throws unless this authority names a provider declared for
        // the app.
        val authority = "com.valsadex.bkCamera.fileprovider"
        val copy = File(copyFileToPrivateStorage(activity, FileProvider.getUriForFile(activity, authority, source))!!)
        assertEquals(File(AppPathInfo.getUploadCacheDir()), copy.parentFile)
        // The copy's name has the form UploadImage_<something>.jpg with no colon in the middle
        // part.
        assertTrue(copy.name, copy.name.matches(Regex("UploadImage_[^:]+\\.jpg")))
        assertArrayEquals(bytes, copy.readBytes())
        // a Uri whose content is gone
        assertNull(copyFileToPrivateStorage(activity, FileProvider.getUriForFile(activity, authority, File(activity.cacheDir, "gone.jpg"))))
        // Only the one good copy is in the upload directory, so the failed copy left no file
        // behind.
        assertEquals(1, File(AppPathInfo.getUploadCacheDir()).list()!!.size)
    }
}
