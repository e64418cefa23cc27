/*
 * Shows a list of image paths or URLs full screen in a swipeable pager, opened at a chosen index.
 * Callers build the launch intent with createIntent. onCreate reads the list, start position and
 * local flag back from the extras and then builds the pager, whose adapter calls back into
 * loadFullScreenImage for each page. The local flag decides whether Glide loads each string as a
 * File or as a URL. A page-change listener keeps the toolbar title as current/total, and it is
 * removed in onDestroy.
 */
package com.welmeria.uikit.activities.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welmeria.uikit.R

import java.io.File
import java.util.Locale

/**
 * Activity to show images in full screen.
 */
class FullScreenImageGalleryActivity : AppCompatActivity(), FullScreenImageGalleryAdapter.FullScreenImageLoader {
    /**
     * These defaults hold until onCreate replaces them with the intent extras.
     */
    private var images: ArrayList<String> = arrayListOf()
    private var position: Int = 0
    private var isLocal: Boolean = false

    companion object {
        const val KEY_IMAGES = "KEY_IMAGES"
        const val KEY_POSITION = "KEY_POSITION"
        const val KEY_LOCAL = "KEY_LOCAL"

        /**
         * local defaults to false, so callers passing remote URLs can leave it out. The extra keys
         * here are the ones onCreate reads back.
         */
        fun createIntent(context: Context?, images: ArrayList<String>, position: Int, local: Boolean = false): Intent {
            val intent = Intent(context, FullScreenImageGalleryActivity::class.java)
            intent.putStringArrayListExtra(KEY_IMAGES, images)
            intent.putExtra(KEY_POSITION, position)
            intent.putExtra(KEY_LOCAL, local)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        setSupportActionBar(findViewById(R.id.galleryToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing list becomes an empty one, so the pager shows no pages and the title guard
        // leaves the title unset.
        images = intent.getStringArrayListExtra(KEY_IMAGES) ?: arrayListOf()
        isLocal = intent.getBooleanExtra(KEY_LOCAL, false)
        position = intent.getIntExtra(KEY_POSITION, 0)

        setUpViewPager()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeListeners()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The back press closes the screen, and the superclass result is then returned as the up
        // result.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun loadFullScreenImage(imageView: ImageView, imageUrl: String, width: Int, backgroundLinearLayout: LinearLayout) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // fitCenter scales the whole image into the view. The animated drawable shows while
            // loading, and the placeholder drawable shows on failure.
            val options = RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.animated_rotate_progress_bar)
                    .error(R.drawable.placeholder)

            // Local strings are wrapped in a File so Glide reads them from disk, and the rest are
            // passed as URLs.
            if (isLocal) {
                Glide
                        .with(this)
                        .load(File(imageUrl))
                        .apply(options)
                        .into(imageView)
            } else {
                Glide.with(this)
                        .load(imageUrl)
                        .apply(options)
                        .into(imageView)
            }
        } else {
            // An empty path clears the view rather than showing the error drawable.
            imageView.setImageDrawable(null)
        }
    }

    private fun setUpViewPager() {
        val adapter = FullScreenImageGalleryAdapter(images)
        adapter.setFullScreenImageLoader(this)

        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(viewPagerOnPageChangeListener)
        // Setting the item may not fire onPageSelected, for example when position is already 0, so
        // the title is set directly afterwards.
        findViewById<ViewPager>(R.id.viewPager).currentItem = position
        setActionBarTitle(position)
    }

    private fun setActionBarTitle(position: Int) {
        // No title is written until the pager has an adapter and at least one image.
        if (findViewById<ViewPager>(R.id.viewPager)?.adapter != null && images.size >= 1) {
            supportActionBar?.let {
                // The position is zero-based, so position 2 of 5 images shows "3/5". The total
                // comes from the adapter's count, or 0 if there is none.
                it.title = String.format(Locale.getDefault(), "%d/%d", position + 1, findViewById<ViewPager>(R.id.viewPager)?.adapter?.count ?: 0)
            }
        }
    }

    private val viewPagerOnPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            findViewById<ViewPager>(R.id.viewPager)?.currentItem = position
            setActionBarTitle(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}

    }

    private fun removeListeners() {
        // Detaching the listener stops the pager from calling back into this activity after it is
        // destroyed.
        findViewById<ViewPager>(R.id.viewPager)?.removeOnPageChangeListener(viewPagerOnPageChangeListener)
    }
}
