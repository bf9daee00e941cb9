/*
 * Data holder for one reply entry, holding an Int and an optional description.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback.history

data class FeedbackHistoryReply(
    var it: Int,
    var description: String?
)
