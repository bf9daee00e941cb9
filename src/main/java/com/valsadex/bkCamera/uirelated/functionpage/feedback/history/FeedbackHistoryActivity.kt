/*
 * Shows the feedback history in a vertical list, with an empty-state view when there is nothing to
 * show. onCreate wires the back button and the adapter, observes the view model's history, then
 * shows a loading dialog and starts the load. Each emitted list goes to the adapter and switches
 * between the list and the empty view. The load callback dismisses the dialog. When it gets a
 * non-empty message, it shows that message as a toast and forces the empty view.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback.history

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valsadex.bkCamera.databinding.ActivityFeedbackHistoryBinding
import com.valsadex.bkCamera.uirelated.functionpage.vip.BaseActivity
import com.valsadex.bkCamera.uirelated.other.dialog.LoadingDialog
import kotlin.LazyThreadSafetyMode

class FeedbackHistoryActivity :
    BaseActivity<ActivityFeedbackHistoryBinding, FeedbackHistoryVM>() {
    override val binding: ActivityFeedbackHistoryBinding by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityFeedbackHistoryBinding.inflate(layoutInflater)
    }
    override val viewModel: FeedbackHistoryVM by viewModels()

    private val adapter: FeedbackHistoryItemAdapter by lazy {
        FeedbackHistoryItemAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.feedbackHistoryNavBack.setOnClickListener {
            finish()
        }

        binding.feedbackHistoryList.layoutManager = LinearLayoutManager(this)
        binding.feedbackHistoryList.adapter = adapter

        viewModel.history.observe(this) {
            adapter.submitList(it)

            binding.feedbackHistoryEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.feedbackHistoryList.visibility = if (it!!.isEmpty()) View.GONE else View.VISIBLE

            // Items with a new reply are reported back so their reply status gets updated
            it.filter { it.newReply == FeedbackHistoryItem.REPLY }.map { it.id }.apply {
                // Only a non-empty id list reaches the view model, so a history with no new
                // replies causes no update call.
                if (isNotEmpty()) viewModel.changeReplyStatus(this)
            }
        }

        // The dialog stays visible until load invokes its callback, whether or not a message is
        // passed.
        LoadingDialog(this).apply {
            show()
            viewModel.load {
                dismiss()
                if (it.isNullOrEmpty()) return@load
                Toast.makeText(this@FeedbackHistoryActivity, it, Toast.LENGTH_SHORT).show()
                binding.feedbackHistoryEmpty.visibility = View.VISIBLE
                binding.feedbackHistoryList.visibility = View.GONE
            }
        }
    }
}
