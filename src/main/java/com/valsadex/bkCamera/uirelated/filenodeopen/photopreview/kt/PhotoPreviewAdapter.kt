/*
 * Backs the photo ViewPager with a mutable list of Uris, where each page is an inflated item
 * binding into whose root Glide loads the image. A click on a page's root reports its position
 * through listener. submit and remove change the list and notify the pager. getItemPosition
 * returns POSITION_NONE, so after any change every page is rebuilt, and removed photos and stale
 * positions in click handlers go away.
 */
package com.valsadex.bkCamera.uirelated.filenodeopen.photopreview.kt

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.valsadex.bkCamera.databinding.PhotoPreviewItemBinding

class PhotoPreviewAdapter(items: List<Uri> = emptyList()) : PagerAdapter() {

    /**
     * A new list holding a copy of the constructor's items, so later edits do not touch the
     * caller's list.
     */
    private val items = mutableListOf<Uri>().apply {
        if (items.isNotEmpty()) {
            clear()
            addAll(items)
        }
    }
    var listener: ((Int) -> Unit)? = null

    fun submit(data: List<Uri>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun remove(item: Uri) {
        items.remove(item)
        notifyDataSetChanged()
    }

    fun remove(index: Int) {
        items.removeAt(index)
        notifyDataSetChanged()
    }

    /**
     * Returns null for any index outside the list, including negative ones.
     */
    fun getItem(index: Int): Uri? {
        return items.getOrNull(index)
    }

    fun hasPre(index: Int): Boolean {
        return index > 0
    }

    /**
     * With 3 items, hasNext(1) is true and hasNext(2) is false; hasPre only checks that the index
     * is positive.
     */
    fun hasNext(index: Int): Boolean {
        return items.lastIndex > index
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * The position is captured in the click lambda, and the binding itself is returned as the page
     * key that isViewFromObject and destroyItem expect.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = PhotoPreviewItemBinding.inflate(LayoutInflater.from(container.context))
        with(binding) {
            root.setOnClickListener {
                listener?.invoke(position)
            }
            Glide.with(root).load(items[position]).into(root)
        }
        container.addView(binding.root)
        return binding
    }

    /**
     * Treats every page as gone after notifyDataSetChanged, so all pages are recreated with
     * current positions.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == (obj as PhotoPreviewItemBinding).root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as PhotoPreviewItemBinding).root)
    }
}
