/*
 * One feedback category: a title string resource and an icon drawable resource.
 */
package com.valsadex.bkCamera.uirelated.functionpage.feedback

data class FeedbackTypeItem(
    val title: Int,
    val icon: Int,
)
