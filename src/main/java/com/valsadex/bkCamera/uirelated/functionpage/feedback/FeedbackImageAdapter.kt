/*
 * Renders the feedback image items, where an item whose image is null becomes an add tile and any
 * other item becomes a thumbnail. Two item types are registered on the multi-item adapter, 0 for
 * the add tile and 1 for an image. The view-type callback picks between them for each position, so
 * the numbers given to addItemType and those returned by onItemViewType must stay matched.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.databinding.FeedbackImageAddBinding
import com.valsadex.bkCamera.databinding.FeedbackImageItemBinding

class FeedbackImageAdapter : BaseMultiItemAdapter<FeedbackImageItem>() {

    companion object {
        const val MAX_COUNT = 6
    }

    init {
        addItemType(
            0,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FeedbackImageItem, FeedbackImageAddVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FeedbackImageAddVH {
                    val vb = FeedbackImageAddBinding.inflate(LayoutInflater.from(context), parent, false)
                    return FeedbackImageAddVH(vb)
                }

                override fun onBind(holder: FeedbackImageAddVH, position: Int, item: FeedbackImageItem?) {
                }
            },
        ).addItemType(
            1,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FeedbackImageItem, FeedbackImageItemVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FeedbackImageItemVH {
                    val vb = FeedbackImageItemBinding.inflate(LayoutInflater.from(context), parent, false)
                    return FeedbackImageItemVH(vb)
                }

                override fun onBind(holder: FeedbackImageItemVH, position: Int, item: FeedbackImageItem?) {
                    // A null item leaves the bind without loading anything.
                    item ?: return
                    // Glide is tied to the image view, loads the image string as given (a path or
                    // a uri string) and shows the launcher icon until the load finishes.
                    Glide
                        .with(holder.vb.feedbackImageItem)
                        .load(item.image)
                        .placeholder(R.drawable.ic_launcher)
                        .into(holder.vb.feedbackImageItem)
                }
            },
        ).onItemViewType { position, list ->
            val item = list[position]
            // FeedbackImageItem() gives type 0, the add tile, while FeedbackImageItem("/a.jpg")
            // gives type 1, the thumbnail.
            if (item.image == null) {
                0
            } else {
                1
            }
        }
    }
}
