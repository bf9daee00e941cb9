/*
 * One feedback image slot, where a null image marks the add tile.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

data class FeedbackImageItem(
    val image: String? = null,
)
