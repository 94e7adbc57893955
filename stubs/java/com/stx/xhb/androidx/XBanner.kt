// Stand-in for the XBanner view (the library is not served): a ViewPager2 of image pages, one per
// banner item; the caller's loadImage fills each page's ImageView, a tap reports the item's
// position, and with autoplay on it turns to the next page every few seconds while attached.
package com.stx.xhb.androidx

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The stub draws no page indicator, unlike XBanner, which shows indicator points under its pages
 * by default.
 */
class XBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(banner: XBanner, model: Any?, view: View, position: Int)
    }

    fun interface XBannerAdapter {
        fun loadBanner(banner: XBanner, model: Any?, view: View, position: Int)
    }

    private val pager = ViewPager2(context)
    private val items = ArrayList<Any?>()
    private var itemClickListener: OnItemClickListener? = null
    private var bannerAdapter: XBannerAdapter? = null
    private var autoPlay = true
    private val autoPlayTask = object : Runnable {
        override fun run() {
            // From the last page the stub jumps back to page 0, scrolling back across every page,
            // while XBanner's autoplay keeps looping forward onto its first page.
            if (items.size > 1) pager.currentItem = (pager.currentItem + 1) % items.size
            postDelayed(this, AUTO_PLAY_MS)
        }
    }

    init {
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val view = holder.itemView
                bannerAdapter?.loadBanner(this@XBanner, items[position], view, position)
                view.setOnClickListener {
                    val at = holder.bindingAdapterPosition
                    if (at != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(this@XBanner, items[at], view, at)
                }
            }

            override fun getItemCount() = items.size
        }
        addView(pager, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun loadImage(adapter: XBannerAdapter?) {
        bannerAdapter = adapter
        pager.adapter?.notifyDataSetChanged()
    }

    fun setAutoPlayAble(autoPlayAble: Boolean) {
        autoPlay = autoPlayAble
        restartAutoPlay()
    }

    fun setBannerData(data: List<*>) {
        items.clear()
        items.addAll(data)
        pager.adapter?.notifyDataSetChanged()
        restartAutoPlay()
    }

    private fun restartAutoPlay() {
        removeCallbacks(autoPlayTask)
        if (autoPlay && isAttachedToWindow) postDelayed(autoPlayTask, AUTO_PLAY_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartAutoPlay()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlayTask)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val AUTO_PLAY_MS = 3000L
    }
}
