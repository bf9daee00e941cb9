package com.valsadex.bkCamera.uirelated.other.valsadexUtil

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.uirelated.filenodeopen.photopreview.kt.PhotoPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilToolsTest {

    @Test
    fun modelIconByTypeSelectionAndOrientation() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        val cases = listOf(
            UtilTools.getModelImgResourecId(1, false, false, false) to "ic_level_model_unselect_en",
            UtilTools.getModelImgResourecId(1, true, true, false) to "ic_level_model_select_land_en",
            UtilTools.getModelImgResourecId(2, true, false, false) to "ic_focus_model_select_en",
            UtilTools.getModelImgResourecId(3, false, true, false) to "ic_mirror_model_unselect_land_en",
            UtilTools.getModelImgResourecId(3, true, false, true) to "ic_mirror_model_select_cn",
        )
        // The names come from the packaged resources, so a missing drawable fails here too.
        cases.forEach { (id, name) -> assertEquals(name, res.getResourceEntryName(id)) }
        assertEquals(R.drawable.ic_focus_model_unselect_land_cn, UtilTools.getModelImgResourecId(2, false, true, true))
    }

    @Test
    fun activityIsOnTopOnlyWhileResumed() {
        val controller = Robolectric.buildActivity(PhotoPreviewActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(UtilTools.checkActivityIsOnTop(activity, PhotoPreviewActivity::class.java.name))
        controller.pause()
        assertFalse(UtilTools.checkActivityIsOnTop(activity, PhotoPreviewActivity::class.java.name))
    }
}
