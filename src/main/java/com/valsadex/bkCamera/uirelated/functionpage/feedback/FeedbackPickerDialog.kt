/*
 * Dialog that offers three image sources: photo, take and file. A tap on any of its three buttons
 * reports the matching PickerType through listener and then closes the dialog. The caller should
 * set listener before the user taps, because a tap with no listener still dismisses the dialog and
 * reports nothing.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.databinding.DialogFeedbackPickerBinding

class FeedbackPickerDialog(
    context: Context,
) : Dialog(context), View.OnClickListener {

    enum class PickerType {
        PHOTO,
        TAKE,
        FILE,
    }

    /**
     * Receives the chosen source; it is called before the dialog dismisses.
     */
    var listener: ((PickerType) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vb = DialogFeedbackPickerBinding.inflate(layoutInflater)
        setContentView(vb.root)
        // A transparent window background lets only the inflated layout's own shape show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        vb.feedbackPickerPhoto.setOnClickListener(this)
        vb.feedbackPickerTake.setOnClickListener(this)
        vb.feedbackPickerFile.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.feedback_picker_photo -> {
                listener?.invoke(PickerType.PHOTO)
            }
            R.id.feedback_picker_take -> {
                listener?.invoke(PickerType.TAKE)
            }
            R.id.feedback_picker_file -> {
                listener?.invoke(PickerType.FILE)
            }
        }
        // Runs after every click, whichever view id matched.
        dismiss()
    }
}
