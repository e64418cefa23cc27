/*
 * Gives each pager position a freshly inflated page and passes its ImageView, its URL and the
 * screen width to an externally set loader, which draws the picture. Each page view is its own key
 * object, checked by identity, and the page is removed from the container when the pager destroys
 * it.
 */
package com.welmeria.uikit.activities.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.welmeria.uikit.databinding.GalleryItemBinding
import com.welmeria.uikit.utils.DisplayUtils

/**
 * One zoomable page per image; the pictures are drawn by the [FullScreenImageLoader].
 */
class FullScreenImageGalleryAdapter(private val images: List<String>) : PagerAdapter() {

    interface FullScreenImageLoader {
        fun loadFullScreenImage(imageView: ImageView, imageUrl: String, width: Int, backgroundLinearLayout: LinearLayout)
    }

    /**
     * Stays null until it is set. The loader is called only in instantiateItem, so pages created
     * before then stay empty.
     */
    private var fullScreenImageLoader: FullScreenImageLoader? = null

    fun setFullScreenImageLoader(loader: FullScreenImageLoader) {
        fullScreenImageLoader = loader
    }

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = GalleryItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        fullScreenImageLoader?.loadFullScreenImage(
            binding.imageView,
            images[position],
            DisplayUtils.getScreenWidth(container.context),
            binding.linearLayout
        )
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
