/*
 * ViewHolder that keeps the row's view binding so onBind can reach the row's views directly.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback.history

import androidx.recyclerview.widget.RecyclerView

import com.valsadex.bkCamera.databinding.FeedbackHistoryItemBinding

class FeedbackHistoryItemVH(
    val vb: FeedbackHistoryItemBinding
): RecyclerView.ViewHolder(vb.root)
