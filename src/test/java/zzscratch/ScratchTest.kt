package zzscratch

import android.os.Handler
import android.os.Looper
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.uirelated.filenodeopen.photopreview.kt.PhotoPreviewActivity
import com.valsadex.bkCamera.uirelated.other.dialog.*
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.UtilTools
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @Test
    fun t() {
        val a = Robolectric.buildActivity(PhotoPreviewActivity::class.java).setup().get()
        System.err.println("M1 general"); GeneralDialog(a, Handler(Looper.getMainLooper()), R.string.album_delete_msg).show(); shadowOf(Looper.getMainLooper()).idle()
        System.err.println("M2 loading"); LoadingDialog(a).show(); shadowOf(Looper.getMainLooper()).idle()
        System.err.println("M3 toast"); UtilTools.showResultToast(a, true); shadowOf(Looper.getMainLooper()).idle()
        System.err.println("M4 low"); LowBatteryDialog(a, true).show(); shadowOf(Looper.getMainLooper()).idle()
        System.err.println("M5 prompt"); DeviceUsePromptDialog(a).show(); shadowOf(Looper.getMainLooper()).idle()
        System.err.println("M6 end")
    }
}
