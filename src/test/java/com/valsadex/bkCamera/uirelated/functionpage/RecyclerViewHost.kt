package com.valsadex.bkCamera.uirelated.functionpage

import android.app.Activity
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows the adapter's rows in a RecyclerView that is the activity's content, laid out. */
fun Activity.host(adapter: RecyclerView.Adapter<*>) = RecyclerView(this).also {
    it.layoutManager = LinearLayoutManager(this)
    it.adapter = adapter
    setContentView(it)
    layout(it)
}

fun layout(rv: RecyclerView) {
    rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 4000)
}
