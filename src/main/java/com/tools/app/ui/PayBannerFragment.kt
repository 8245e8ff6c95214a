/*
 * Shows one banner drawable for its index, and on each resume tells the shared bannerListener
 * which page is in view.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.wenx.translation.tool.R

/**
 * One page of the VIP banner, the page given by the "index" argument.
 */
class PayBannerFragment : Fragment() {
    /**
     * requireArguments throws when no arguments were set; a missing "index" reads as 0.
     */
    private val index: Int
        get() = requireArguments().getInt("index")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // index must lie in 0 to 3, the range of banners.
            setImageResource(banners[index])
        }

    // ViewPager2 resumes only the page shown.
    override fun onResume() {
        super.onResume()
        bannerListener?.onPageSelected(index)
    }

    companion object {
        private val banners = intArrayOf(
            R.drawable.vip_banner0,
            R.drawable.vip_banner1,
            R.drawable.vip_banner2,
            R.drawable.vip_banner3
        )

        /**
         * Shared by all pages; while it is null, resumes are not reported.
         */
        var bannerListener: BannerListener? = null

        interface BannerListener {
            fun onPageSelected(position: Int)
        }
    }
}
