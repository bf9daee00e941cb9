/*
 * Keeps the image item binding so the adapter can load images into its view.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

import androidx.recyclerview.widget.RecyclerView
import com.valsadex.bkCamera.databinding.FeedbackImageItemBinding

class FeedbackImageItemVH(val vb: FeedbackImageItemBinding) : RecyclerView.ViewHolder(vb.root)
