/*
 * Runs FeedbackHistoryActivity and FeedbackHistoryVM against an HTTPS server on local port 10443.
 * That server is either FeedbackServerStub serving a JSON file of entries built by entry, or a
 * bare HttpsServer giving one fixed reply. Each test stores the email in sp under feedback_email
 * before the screen opens; open then waits for the loading dialog to close. Loading happens off
 * the main thread, so waitFor alternates advancing the paused main looper with short real sleeps.
 * setUp pins the default zone to UTC and tearDown restores it, so ctime values format the same way
 * on any machine.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback.history

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import com.valsadex.bkCamera.stub.FeedbackServerStub
import com.valsadex.bkCamera.uirelated.filenodeopen.photopreview.kt.PhotoPreviewActivity
import com.valsadex.bkCamera.uirelated.functionpage.vip.sp
import java.net.InetSocketAddress
import java.time.Duration
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackHistoryActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The machine's own zone, captured at construction and restored in tearDown.
     */
    private val zone = TimeZone.getDefault()
    private var stub: FeedbackServerStub? = null
    private var server: HttpsServer? = null

    @Before
    fun setUp() {
        // In UTC, the default ctime ending in 08:15:30.000Z shows as 08:15:30.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // The library's shared AndroidViewModelFactory keeps the first test's Application; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        stopServers()
        TimeZone.setDefault(zone)
    }

    private fun stopServers() {
        // Both servers use port 10443, so one must be stopped before another starts; failsWith
        // does this between its cases.
        stub?.stop()
        server?.stop(0)
        stub = null
        server = null
    }

    /**
     * The description is padded with spaces, and the rows show it trimmed, for example "text 101".
     * extra is spliced in after ctime to add images, replies or has_new_reply.
     */
    private fun entry(id: Int, status: Int = 0, email: String = EMAIL, ctime: String = "2024-05-02T08:15:30.000Z", extra: String = "") =
        """{"id":$id,"status":$status,"category":"type $id","issue_type":1,"email":"$email","description":" text $id ","ctime":"$ctime"$extra}"""

    private fun serve(vararg entries: String) {
        val file = tmp.newFile()
        // The entries go under a top-level data array, the shape the screen parses.
        file.writeText("""{"data":[${entries.joinToString(",")}]}""")
        stub = FeedbackServerStub.start(10443, file)
    }

    /** A server that answers every request with code and body. */
    private fun answer(code: Int, body: String) {
        server = HttpsServer.create(InetSocketAddress(10443), 0).apply {
            // Uses the same SSL context as FeedbackServerStub, so both kinds of server present the
            // same certificate.
            httpsConfigurator = HttpsConfigurator(FeedbackServerStub.sslContext())
            createContext("/") { ex ->
                val bytes = body.toByteArray()
                // The declared length equals the body's byte count, so the client reads exactly
                // that body.
                ex.sendResponseHeaders(code, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 15 seconds of real time with "timed out".
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Moving the looper 20 ms runs posted callbacks, and the 10 ms real sleep lets network
            // threads progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // One more 100 ms after the condition holds, so work posted in response (the POST, the
        // grid binding) gets a chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Opens the screen with email stored and waits until the loading dialog is gone. */
    private fun open(email: String?): FeedbackHistoryActivity {
        // commit writes synchronously before the activity reads the value; putString with null
        // removes the key, giving the no-email case.
        sp(app).edit().putString("feedback_email", email).commit()
        val activity = Robolectric.buildActivity(FeedbackHistoryActivity::class.java).setup().get()
        // Taken straight after setup, the latest dialog is the loading dialog the screen shows
        // while it loads.
        val loading = ShadowDialog.getLatestDialog()
        waitFor { !loading.isShowing }
        return activity
    }

    private fun posts() = stub!!.log().filter { it.startsWith("POST") }

    private fun row(activity: FeedbackHistoryActivity, i: Int) =
        (activity.binding.feedbackHistoryList.findViewHolderForAdapterPosition(i) as FeedbackHistoryItemVH).vb

    @Test
    fun showsTheHistoryOfTheStoredEmailAndOpensTheOriginalImages() {
        val images = listOf("https://feedback.example/a.jpg", "https://feedback.example/b.jpg")
        serve(
            entry(101, status = 1, extra = ""","images":["${images[0]}","${images[1]}"],"thumbnails":["https://feedback.example/a_s.jpg"],""" +
                """"reply":[{"id":1,"description":"first"},{"id":2,"description":"last"}],"has_new_reply":1"""),
            entry(102),
            entry(201, email = "other@example.com"),
        )
        val activity = open(EMAIL)
        // Only two rows appear: the entry under another email is not listed.
        waitFor { activity.binding.feedbackHistoryList.childCount == 2 }
        assertEquals(View.GONE, activity.binding.feedbackHistoryEmpty.visibility)

        val replied = row(activity, 0)
        assertEquals("2024-05-02 08:15:30", replied.feedbackHistoryTime.text.toString())
        assertEquals("type 101", replied.feedbackHistoryTypeContent.text.toString())
        assertEquals("text 101", replied.feedbackHistoryContent.text.toString())
        // Status 1 with replies hides the status label and shows the reply group with the last
        // reply's text.
        assertEquals(View.GONE, replied.feedbackHistoryStatus.visibility)
        assertEquals(View.VISIBLE, replied.feedbackHistoryReplayVg.visibility)
        assertEquals("Processing results:", replied.feedbackHistoryReplayTitle.text.toString())
        assertEquals("last", replied.feedbackHistoryReplay.text.toString())
        val submitted = row(activity, 1)
        // Status 0 shows "Submitted" with no reply group, and an entry without images hides the
        // grid.
        assertEquals("Submitted", submitted.feedbackHistoryStatus.text.toString())
        assertEquals(View.VISIBLE, submitted.feedbackHistoryStatus.visibility)
        assertEquals(View.GONE, submitted.feedbackHistoryReplayVg.visibility)
        assertEquals(View.GONE, submitted.feedbackHistoryImage.visibility)

        // the entry with a new reply is reported
        waitFor { posts().isNotEmpty() }
        // Only entry 101 has has_new_reply set, so only its id is sent.
        assertEquals(listOf("""POST /suear/api/feedback/clearnewreply {"email":"$EMAIL","ids":[101]}"""), posts())

        val grid = replied.feedbackHistoryImage
        waitFor { grid.childCount == 2 }
        // a thumbnail list shorter than the images leaves the rest without one
        assertEquals(listOf(images[0] to "https://feedback.example/a_s.jpg", images[1] to ""), (grid.adapter as FeedbackHistoryImageAdapter).items)
        // Tapping the second tile opens PhotoPreviewActivity with every full image as a Uri, index
        // 1, and key_local false.
        grid.getChildAt(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoPreviewActivity::class.java.name, intent.component!!.className)
        assertEquals(images.map { Uri.parse(it) }, intent.getParcelableArrayListExtra<Uri>("key_photos"))
        assertEquals(1, intent.getIntExtra("key_current", -1))
        assertFalse(intent.getBooleanExtra("key_local", true))
    }

    @Test
    fun withoutAStoredEmailTheEmptyViewShows() {
        // No server runs in this test; a load would fail with a toast naming the port, so the
        // missing toast shows no load was attempted.
        val activity = open(null)
        assertEquals(View.VISIBLE, activity.binding.feedbackHistoryEmpty.visibility)
        assertEquals(View.GONE, activity.binding.feedbackHistoryList.visibility)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aFailedLoadShowsItsMessageAndTheEmptyView() {
        fun failsWith(message: (String) -> Boolean) {
            val activity = open(EMAIL)
            assertTrue(ShadowToast.getTextOfLatestToast(), message(ShadowToast.getTextOfLatestToast()))
            assertEquals(View.VISIBLE, activity.binding.feedbackHistoryEmpty.visibility)
            assertEquals(View.GONE, activity.binding.feedbackHistoryList.visibility)
            // A failed load also leaves the adapter empty, not just the list hidden.
            assertEquals(0, activity.binding.feedbackHistoryList.adapter!!.itemCount)
            stopServers()
        }
        // nothing listening
        failsWith { it.contains("10443") }
        // On a 500 response, the toast shows the status reason phrase.
        answer(500, "{}")
        failsWith { it == "Internal Server Error" }
        answer(200, """{"message":"no data"}""")
        // A 200 response without a data array shows "OK", its reason phrase, as the error.
        failsWith { it == "OK" }
        // one reply without its id fails the whole load
        serve(entry(1), entry(2, extra = ""","reply":[{"description":"no id"}]"""))
        failsWith { it == "No value for id" }
    }

    @Test
    fun ctimeIsConvertedToTheLocalZoneOrKeptAsSent() {
        // GMT+8 for the worked conversions below.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"))
        // 20:40:05Z plus 8 hours is 04:40:05 the next day; 20:40:05 at -05:00 is 01:40:05Z the
        // next day, so 09:40:05. Milliseconds are dropped, and a ctime that does not parse is kept
        // as sent.
        serve(
            entry(1, ctime = "2024-06-11T20:40:05.250Z"),
            entry(2, ctime = "2024-06-11T20:40:05.250-05:00"),
            entry(3, ctime = "2024/06/11 20:40"),
        )
        sp(app).edit().putString("feedback_email", EMAIL).commit()
        // Uses the view model directly; load calls back with null on success.
        val vm = FeedbackHistoryVM(app)
        // "pending" tells a callback that has not run yet apart from the null that marks success.
        var result: String? = "pending"
        vm.load { result = it }
        waitFor { result != "pending" }
        assertNull(result)
        assertEquals(listOf("2024-06-12 04:40:05", "2024-06-12 09:40:05", "2024/06/11 20:40"), vm.history.value!!.map { it.ctime })
    }

    @Test
    fun newRepliesAreReportedOnceAndClearedOnTheServer() {
        val flag = { n: Int -> ""","has_new_reply":$n""" }
        // Entries 1 and 3 carry the flag, 2 carries 0, and 4 belongs to another email.
        serve(entry(1, extra = flag(1)), entry(2, extra = flag(0)), entry(3, extra = flag(1)), entry(4, email = "other@example.com", extra = flag(1)))
        open(EMAIL)
        waitFor { posts().isNotEmpty() }
        assertEquals(listOf("""POST /suear/api/feedback/clearnewreply {"email":"$EMAIL","ids":[1,3]}"""), posts())
        // the server cleared them, so a second visit reports nothing
        open(EMAIL)
        // Each visit makes one GET, but only the first one POSTs.
        assertEquals(2, stub!!.log().count { it.startsWith("GET") })
        assertEquals(1, posts().size)
    }

    companion object {
        /**
         * The plus sign reaches the POST body unchanged, as the clearnewreply assertions show.
         */
        const val EMAIL = "user+fb@example.com"
    }
}
