/*
 * Shows the result of a feedback submit. On success it shows the success image and text, hides
 * retry and cannot be cancelled, so only the close button ends it. On failure it shows the fail
 * image and text, shows retry and can be cancelled. Retry runs the callback, if one is set, before
 * dismissing.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.databinding.DialogFeedbackStateBinding
import com.valsadex.bkCamera.uirelated.functionpage.vip.BaseDialog

class FeedbackStateDialog(
    context: Context,
    val success: Boolean,
) : BaseDialog(context) {

    /**
     * Set by the caller before the failure dialog is tapped; when it is null, retry only closes
     * the dialog.
     */
    var retry: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val vb = DialogFeedbackStateBinding.inflate(layoutInflater)
        setContentView(vb.root)
        if (success) {
            // Back presses and outside taps won't close the success dialog.
            setCancelable(false)
            vb.feedbackStateImage.setImageResource(R.drawable.feedback_state_success)
            vb.feedbackStateText.setText(R.string.feedback_submit_successful)
            vb.feedbackStateRetry.visibility = View.GONE
        } else {
            setCancelable(true)
            vb.feedbackStateImage.setImageResource(R.drawable.feedback_state_fail)
            vb.feedbackStateText.setText(R.string.feedback_submit_fail)
            vb.feedbackStateRetry.visibility = View.VISIBLE
        }
        vb.feedbackStateClose.setOnClickListener {
            dismiss()
        }
        vb.feedbackStateRetry.setOnClickListener {
            // The callback runs first, so it can start a new submit while this dialog is still
            // closing.
            retry?.invoke()
            dismiss()
        }
    }
}
