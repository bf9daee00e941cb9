/*
 * Holds the inflated add-tile layout; its binding is not kept as a field.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

import androidx.recyclerview.widget.RecyclerView
import com.valsadex.bkCamera.databinding.FeedbackImageAddBinding

class FeedbackImageAddVH(vb: FeedbackImageAddBinding) : RecyclerView.ViewHolder(vb.root)
