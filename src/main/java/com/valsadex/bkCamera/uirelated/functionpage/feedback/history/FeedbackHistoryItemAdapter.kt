/*
 * Binds feedback history entries to list rows. A single view type, 0, inflates a row into a
 * FeedbackHistoryItemVH. onBind fills in the time, category and description, shows a nested image
 * list when the entry has images, and shows either a pending status label or the last reply,
 * depending on status. Each holder creates its nested image adapter once and then reuses it,
 * resubmitting only the image list on later binds. Tapping an image opens PhotoPreviewActivity on
 * the tapped index with every image URI of that row.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback.history

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.databinding.FeedbackHistoryItemBinding
import com.valsadex.bkCamera.uirelated.filenodeopen.photopreview.kt.PhotoPreviewActivity

class FeedbackHistoryItemAdapter : BaseMultiItemAdapter<FeedbackHistoryItem>() {
    init {
        addItemType(0,object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<FeedbackHistoryItem,FeedbackHistoryItemVH>{
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): FeedbackHistoryItemVH {
                // attachToRoot is false because RecyclerView adds the row itself; parent is passed
                // only so the row's layout params are resolved against it.
                val binding = FeedbackHistoryItemBinding
                    .inflate(LayoutInflater.from(context), parent, false)
                return FeedbackHistoryItemVH(binding)
            }

            override fun onBind(
                holder: FeedbackHistoryItemVH,
                position: Int,
                item: FeedbackHistoryItem?,
            ) {
                // For a null item nothing is bound, so the recycled holder keeps whatever the
                // previous row set on it.
                item?.let {
                    holder.vb.feedbackHistoryTime.text = it.ctime
                    holder.vb.feedbackHistoryTypeContent.text = it.category
                    holder.vb.feedbackHistoryContent.text = it.description


                    // 初始化 ImageRecyclerView
                    if (!it.images.isNullOrEmpty()) {
                        holder.vb.feedbackHistoryImage.visibility = View.VISIBLE

                        // Holders are recycled, so the image adapter and its click listener are
                        // built only on the first bind of a holder; later binds only submit new
                        // data to it.
                        if (holder.vb.feedbackHistoryImage.adapter == null) {
                            val adapter = FeedbackHistoryImageAdapter()
                            // position is the index inside the nested image list, so the preview
                            // opens on the tapped image.
                            adapter.setOnItemClickListener { _, _, position ->
                                with(adapter.context) {
                                    val intent = Intent(this, PhotoPreviewActivity::class.java).apply {
                                        putExtra("key_current", position)
                                        // 使用 submitList 设置的 data 来获取 key 列表
                                        val photos = adapter.items.map { item ->
                                            Uri.parse(item.first)
                                        }
                                        // The URI list is read from adapter.items when the click
                                        // happens, so it always matches the row most recently
                                        // submitted to this holder.
                                        putExtra("key_photos", ArrayList(photos))
                                        putExtra("key_local", false) // 网络图片
                                    }
                                    startActivity(intent)
                                }
                            }
                            holder.vb.feedbackHistoryImage.adapter = adapter
                        }

                        // Pairs each image with its thumbnail at the same index, or with "" when
                        // there is none at that index. For example, images [a, b] with no thumbnails
                        // gives [(a, ""), (b, "")].
                        val imageList = buildList {
                            // The loop length comes from images alone, so extra thumbnails are
                            // dropped: images [a] with thumbnails [t1, t2] gives [(a, t1)].
                            for (i in it.images?.indices!!) {
                                if (!it.thumbnails.isNullOrEmpty()) {
                                    // 有thumbnail，添加原图和thumbnail的键值对
                                    add(it.images!![i] to (it.thumbnails!!.getOrNull(i) ?: ""))
                                } else {
                                    // 没有thumbnail，添加原图和空字符串作为thumbnail
                                    add(it.images!![i] to "")
                                }
                            }
                        }
                        // With the safe cast, a different adapter on this view would make the
                        // submit a silent no-op.
                        val adapter = holder.vb.feedbackHistoryImage.adapter as? FeedbackHistoryImageAdapter
                        adapter?.submitList(imageList)

                    } else {
                        // GONE removes the list from layout, but its adapter keeps the previous
                        // row's images until the next submit.
                        holder.vb.feedbackHistoryImage.visibility = View.GONE
                    }

                    // 判断回复状态并设置UI
                    val replyContent = it.reply?.lastOrNull()?.description

                    // status == 1 表示已回复
                    if (it.status == 1) {
                        //已回复：隐藏状态，显示回复内容并设置回复标题
                        holder.vb.feedbackHistoryStatus.isGone = true
                        holder.vb.feedbackHistoryReplayVg.isVisible = true
                        // The title is the string resource followed by a colon.
                        holder.vb.feedbackHistoryReplayTitle.text =
                            "${context.getString(R.string.App_Feedback_Processing_Results)}:"
                        holder.vb.feedbackHistoryReplay.text = replyContent
                    } else {
                        //未回复状态
                        holder.vb.feedbackHistoryStatus.setText(R.string.feedback_status_submit)
                        holder.vb.feedbackHistoryStatus.isVisible = true
                        holder.vb.feedbackHistoryReplayVg.isGone = true
                    }
                }
            }
        })
    }
}
