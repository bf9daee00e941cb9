/*
 * Robolectric tests of the feedback history list and of the feedback image grid. Each adapter is
 * shown through host in a plain AppCompatActivity. Rows are reached by adapter position, and the
 * tests check the text, visibility and clicks of their views. They cover the history row's status
 * rules, the grid's add tile and its six-image cap, removal by row, and the preview intent sent
 * from history mode.
 */
package com.valsadex.bkCamera.uirelated.functionpage.setting.adapter

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.uirelated.functionpage.host
import com.valsadex.bkCamera.uirelated.functionpage.layout
import com.valsadex.bkCamera.uirelated.filenodeopen.photopreview.kt.PhotoPreviewActivity
import com.valsadex.bkCamera.uirelated.functionpage.setting.bean.FeedBackHistoryBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedBackAdaptersTest {
    /**
     * Built lazily, on first use in a test; JUnit makes a new test instance for each test, so no
     * activity is shared between tests.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    /**
     * Only realPath is set, and paths reads it back in adapter order so lists of paths can be
     * compared.
     */
    private fun media(path: String) = LocalMedia().apply { realPath = path }

    private fun paths(adapter: FeedBackImageAdapter) = adapter.images.map { it.realPath }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * The holder is null for a position that is not laid out yet, so !! fails the test there with
     * a NullPointerException.
     */
    private fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun historyRowsShowTheEntryWithItsReplyOrStatusAndImages() {
        val adapter = FeedBackHistoryAdapter()
        val rv = activity.host(adapter)
        fun bean(reply: String?, status: Int, images: List<LocalMedia>?) = FeedBackHistoryBean().also {
            it.ctime = "2024-05-02 08:15:30"
            it.category = "Connection"
            it.description = "drops the link"
            it.reply = reply
            it.status = status
            it.images = images
        }
        // Three cases: a reply with two images; an empty reply with status 1 and no image list; a
        // null reply with status 0 and an empty image list.
        adapter.submit(listOf(bean("Fixed", 0, listOf(media("/a.jpg"), media("/b.jpg"))), bean("", 1, null), bean(null, 0, listOf())))
        // Lays out again after submit so all three rows are bound before they are read.
        layout(rv)

        val first = rv.row(0)
        assertEquals("2024-05-02 08:15:30", first.text(R.id.order_time))
        assertEquals(activity.getString(R.string.App_Feedback_Device), first.text(R.id.device_product_title))
        assertEquals("Connection", first.text(R.id.device_product_content))
        assertEquals(activity.getString(R.string.App_User_Feedback), first.text(R.id.feedback_title))
        assertEquals("drops the link", first.text(R.id.feedback_content))
        assertEquals("Fixed", first.text(R.id.order_status))
        val images = first.requireViewById<RecyclerView>(R.id.feedback_image_list)
        assertEquals(View.VISIBLE, images.visibility)
        assertEquals(2, images.childCount)
        // The remove button stays hidden on images in a history row.
        assertEquals(View.GONE, images.getChildAt(0).requireViewById<View>(R.id.item_feedback_remove).visibility)

        // An empty reply with status 1 shows the completed text, a null reply with status 0 the
        // waiting text; a null or empty image list hides the grid.
        assertEquals(activity.getString(R.string.App_Feedback_Status_Completed), rv.row(1).text(R.id.order_status))
        assertEquals(View.GONE, rv.row(1).requireViewById<View>(R.id.feedback_image_list).visibility)
        assertEquals(activity.getString(R.string.App_Feedback_Status_Wait), rv.row(2).text(R.id.order_status))
        assertEquals(View.GONE, rv.row(2).requireViewById<View>(R.id.feedback_image_list).visibility)
    }

    @Test
    fun addTileLeadsWhileThereIsRoomAndABatchIsIgnoredAtSix() {
        val adapter = FeedBackImageAdapter(true, false)
        var clicked: View? = null
        adapter.listener = FeedBackImageAdapter.OnImageAddListener { clicked = it }
        // With no images the only item is the add tile.
        assertEquals(1, adapter.itemCount)
        adapter.addImages((1..4).map { media("/$it.jpg") })
        assertEquals(5, adapter.itemCount)

        val rv = activity.host(adapter)
        val tile = rv.row(0)
        assertEquals(View.GONE, tile.requireViewById<View>(R.id.item_feedback_remove).visibility)
        tile.requireViewById<View>(R.id.item_feedback_image).performClick()
        assertSame(tile.requireViewById<View>(R.id.item_feedback_image), clicked)
        assertEquals(View.VISIBLE, rv.row(1).requireViewById<View>(R.id.item_feedback_remove).visibility)

        // Four images plus the tile make 5 items; two more make six images and the tile goes, so
        // the count is 6; the seventh image is refused whole.
        adapter.addImages(listOf(media("/5.jpg"), media("/6.jpg")))
        assertEquals(6, adapter.itemCount)
        adapter.addImages(listOf(media("/7.jpg")))
        assertEquals(6, adapter.itemCount)
        assertEquals((1..6).map { "/$it.jpg" }, paths(adapter))
    }

    @Test
    fun removeDropsTheImageOfItsRow() {
        val adapter = FeedBackImageAdapter(true, false)
        adapter.addImages(listOf(media("/a.jpg"), media("/b.jpg"), media("/c.jpg")))
        val rv = activity.host(adapter)
        // row 0 is the add tile, so row 2 holds the second image
        rv.row(2).requireViewById<View>(R.id.item_feedback_remove).performClick()
        assertEquals(listOf("/a.jpg", "/c.jpg"), paths(adapter))
        // Rebinds the rows so that row 2 now holds /c.jpg; the second removal leaves the tile and
        // /a.jpg, two items.
        layout(rv)
        rv.row(2).requireViewById<View>(R.id.item_feedback_remove).performClick()
        assertEquals(listOf("/a.jpg"), paths(adapter))
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun historyModeOpensThePreviewOnTheTappedImageAsRemote() {
        val urls = listOf("https://feedback.example/1.jpg", "https://feedback.example/2.jpg", "https://feedback.example/3.jpg")
        val adapter = FeedBackImageAdapter(false, true)
        adapter.setImages(urls.map { media(it) })
        val rv = activity.host(adapter)
        // Three rows for three images: this mode shows no add tile.
        assertEquals(3, rv.childCount)
        assertEquals(View.GONE, rv.row(0).requireViewById<View>(R.id.item_feedback_remove).visibility)
        rv.row(1).requireViewById<View>(R.id.item_feedback_image).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoPreviewActivity::class.java.name, intent.component!!.className)
        assertEquals(urls.map { Uri.parse(it) }, intent.getParcelableArrayListExtra<Uri>(PhotoPreviewActivity.KEY_PHOTOS))
        // The defaults -1 and true make these checks fail unless the adapter really put the
        // extras, index 1 and remote mode.
        assertEquals(1, intent.getIntExtra(PhotoPreviewActivity.KEY_CURRENT, -1))
        assertFalse(intent.getBooleanExtra(PhotoPreviewActivity.KEY_LOCAL, true))
        // outside history mode a tap opens nothing
        val editing = FeedBackImageAdapter(false, false).apply { setImages(urls.map { media(it) }) }
        activity.host(editing).row(0).requireViewById<View>(R.id.item_feedback_image).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
