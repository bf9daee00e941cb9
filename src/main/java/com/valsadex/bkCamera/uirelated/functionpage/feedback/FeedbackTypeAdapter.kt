/*
 * Lists the six fixed feedback categories from the companion items and highlights the one held in
 * selected. It registers a single view type, 0. Each bind compares the row's item with selected
 * using data-class equality. It then copies the row's selected state to the icon and the title, so
 * all three share one state.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.databinding.FeedbackTypeItemBinding

class FeedbackTypeAdapter : BaseMultiItemAdapter<FeedbackTypeItem>(items) {

    /**
     * Setting this does not redraw any rows; the caller must notify the adapter for the highlight
     * to move.
     */
    var selected: FeedbackTypeItem? = null

    init {
        addItemType(
            0,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<FeedbackTypeItem, FeedbackTypeItemVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FeedbackTypeItemVH {
                    return FeedbackTypeItemVH(
                        FeedbackTypeItemBinding.inflate(LayoutInflater.from(context), parent, false),
                    )
                }

                override fun onBind(holder: FeedbackTypeItemVH, position: Int, item: FeedbackTypeItem?) {
                    item ?: return
                    holder.vb.feedbackItemIcon.setImageResource(item.icon)
                    holder.vb.feedbackItemTitle.setText(item.title)
                    // Equality compares the title and icon ids, so an equal copy such as
                    // FeedbackTypeItem(R.string.feedback_item_1, R.drawable.feedback_item_1) also
                    // counts as selected.
                    holder.vb.root.isSelected = item == selected
                    holder.vb.feedbackItemIcon.isSelected = holder.vb.root.isSelected
                    holder.vb.feedbackItemTitle.isSelected = holder.vb.root.isSelected
                }
            },
        )
    }

    companion object {
        /**
         * The fixed category rows, passed to the adapter's constructor as its starting data.
         */
        val items = listOf(
            FeedbackTypeItem(R.string.feedback_item_1, R.drawable.feedback_item_1),
            FeedbackTypeItem(R.string.feedback_item_2, R.drawable.feedback_item_2),
            FeedbackTypeItem(R.string.feedback_item_3, R.drawable.feedback_item_3),
            FeedbackTypeItem(R.string.feedback_item_4, R.drawable.feedback_item_4),
            FeedbackTypeItem(R.string.vip_item_3_title, R.drawable.feedback_item_5),
            FeedbackTypeItem(R.string.feedback_item_6, R.drawable.feedback_item_6),
        )
    }
}
