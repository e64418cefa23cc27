/*
 * Shows the images in a ViewPager whose adapter reads the shared images list and the current
 * loader. A repeating Runnable on the main-thread Handler advances the pager. It is posted on
 * attach, removed on detach, and re-posts itself each run, so it loops only while the view is on
 * screen. Data changes go through notifyDataSetChanged, and the adapter reports every page as
 * changed, so all pages are rebuilt.
 */
package com.welmeria.uikit.carousel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welmeria.uikit.utils.ImageLoader

/**
 * A row of images that slides to the next image every [SLIDE_INTERVAL_MS] while it is on screen,
 * back to the first after the last. Images are drawn by the [ImageLoader] given to [setLoader].
 */
class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val images = mutableListOf<String>()
    private var loader: ImageLoader<String>? = null
    /**
     * Bound to the main looper, the thread where the pager may be changed.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val pager = ViewPager(context)

    private val slide = object : Runnable {
        override fun run() {
            val count = pager.adapter?.count ?: 0
            // Wraps to 0 after the last page, e.g. with 3 pages index 2 goes to 0. With one page
            // or none it only re-posts.
            if (count > 1) pager.currentItem = (pager.currentItem + 1) % count
            // Re-posted on every run, even with nothing to slide, so images set later start
            // sliding without a re-attach.
            handler.postDelayed(this, SLIDE_INTERVAL_MS)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = ImagesAdapter()
    }

    fun setImages(images: List<String>) {
        this.images.clear()
        this.images.addAll(images)
        pager.adapter?.notifyDataSetChanged()
        // Starts the new list from its first page.
        pager.currentItem = 0
    }

    fun setLoader(loader: ImageLoader<String>) {
        this.loader = loader
        pager.adapter?.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow so the loop never runs while the view is
        // off screen.
        handler.postDelayed(slide, SLIDE_INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(slide)
        super.onDetachedFromWindow()
    }

    private inner class ImagesAdapter : PagerAdapter() {
        override fun getCount(): Int = images.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Without a loader the page is an empty image view; a later setLoader rebuilds the
            // pages with the loader.
            loader?.loadImage(imageView, images[position])
            container.addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        // Pages are rebuilt on every data change, so new images and a new loader show at once.
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE
    }

    companion object {
        const val SLIDE_INTERVAL_MS = 4000L
    }
}
