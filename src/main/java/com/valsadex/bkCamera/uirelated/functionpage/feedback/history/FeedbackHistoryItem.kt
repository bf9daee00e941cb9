/*
 * Holds one feedback history entry with its images, thumbnails and replies; status defaults to
 * SUBMIT, and newReply is compared against REPLY to pick entries to report back.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback.history

data class FeedbackHistoryItem(
    var id: Int,
    var status: Int = SUBMIT,
    var category: String?,
    var issue_type: Int,
    var email: String?,
    var description: String?,
    var ctime: String?,
    var images: List<String>?,
    var thumbnails: List<String>?,
    var reply: List<FeedbackHistoryReply>?,
    var newReply: Int
) {
    companion object {
        const val SUBMIT = 0
        const val REPLY = 1
    }
}
