/*
 * Binds feedback images into a list where each item is a pair of two image sources, loaded through
 * Glide with the launcher icon as placeholder. The init block registers a single view type. Its
 * listener inflates a FeedbackHistoryImageBinding for each holder and, on bind, picks which
 * element of the pair to load.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback.history

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.databinding.FeedbackHistoryImageBinding

class FeedbackHistoryImageAdapter: BaseMultiItemAdapter<Pair<String, String>>() {

    init {
        // Type 0 is the only view type this adapter registers.
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Pair<String, String>, FeedbackHistoryImageVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FeedbackHistoryImageVH {
                return FeedbackHistoryImageVH(FeedbackHistoryImageBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            // Prefer the thumbnail (second) and fall back to the full image (first)
            override fun onBind(holder: FeedbackHistoryImageVH, position: Int, item: Pair<String, String>?) {
                // A null item, or a null or empty second, takes this branch and loads first
                // instead.
                if (TextUtils.isEmpty(item?.second)) {
                    Glide.with(holder.vb.feedbackHistoryImageItem)
                        .load(item?.first)
                        .placeholder(R.drawable.ic_launcher)
                        .into(holder.vb.feedbackHistoryImageItem)
                } else {
                    Glide.with(holder.vb.feedbackHistoryImageItem)
                        .load(item?.second)
                        .placeholder(R.drawable.ic_launcher)
                        .into(holder.vb.feedbackHistoryImageItem)
                }
            }
        })
    }
}
