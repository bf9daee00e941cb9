/*
 * Holds the category row binding so the adapter can set icon, title and selection.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

import androidx.recyclerview.widget.RecyclerView
import com.valsadex.bkCamera.databinding.FeedbackTypeItemBinding

class FeedbackTypeItemVH(
    val vb: FeedbackTypeItemBinding,
) : RecyclerView.ViewHolder(vb.root)
