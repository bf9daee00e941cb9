/*
 * Holds one image item's binding so the adapter can reach its image view when binding.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback.history

import androidx.recyclerview.widget.RecyclerView
import com.valsadex.bkCamera.databinding.FeedbackHistoryImageBinding

class FeedbackHistoryImageVH(
    val vb: FeedbackHistoryImageBinding
) : RecyclerView.ViewHolder(vb.root)
