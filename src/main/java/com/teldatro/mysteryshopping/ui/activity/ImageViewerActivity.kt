/*
 * Shows a full-screen pager of image URLs or paths passed through the intent, with a slider
 * indicator kept in step with the pager. The static startActivity packs the list and start index
 * into extras and launches with transition options. initViews then reads them back, and closing
 * uses finishAfterTransition so the shared-element return can play.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.viewpager2.widget.ViewPager2
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.ImageViewAdapter
import com.teldatro.mysteryshopping.databinding.ActivityImageViewerBinding
import com.teldatro.ui.base.ToolbarActivity
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.StatusBarUtils

class ImageViewerActivity : ToolbarActivity() {

    /**
     * Set in provideViewBindingView; initViews reads it, so that method has to run first or the
     * lateinit access throws.
     */
    private lateinit var viewBinding: ActivityImageViewerBinding

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun onClick(v: View?) {

    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityImageViewerBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        StatusBarUtils.setStatusBarLightMode(this, false)
        // The keys match those written by startActivity; a missing list fails at the !! below.
        val stringList: List<String>? = intent.getStringArrayListExtra("STRING_LIST")
        val position: Int = intent.getIntExtra("STRING_LIST_POSITION", 0)
        val imageViewAdapter: ImageViewAdapter =
            ImageViewAdapter(stringList!!, this) {
                // The adapter's callback closes the viewer with the reverse transition.
                finishAfterTransition()
            }
        viewBinding.viewPager2.adapter = imageViewAdapter
        viewBinding.viewPager2.offscreenPageLimit = 1
        viewBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

        // Selected and unselected slider colours are white and the accent colour, and both widths
        // are dp10.
        viewBinding.indicator.apply {
            setSliderColor(
                CommonUtils.getColor(this.context, R.color.white),
                CommonUtils.getColor(this.context, R.color.colorAccent)
            )
            setSliderWidth(
                CommonUtils.getDimension(this@ImageViewerActivity, R.dimen.dp10)
                    .toFloat(),
                CommonUtils.getDimension(this@ImageViewerActivity, R.dimen.dp10).toFloat()
            )

            setSlideMode(3)
            setIndicatorStyle(0)

            setupWithViewPager(viewBinding.viewPager2)
        }

        // Page 0 is already shown by default, so it jumps only for a positive index, without
        // animation, and sets the indicator to match; for example, position 2 opens on the third
        // image.
        if (position > 0) {
            viewBinding.viewPager2.setCurrentItem(position, false)
            viewBinding.indicator.setCurrentPosition(position)
        }
    }

    override fun addEvents() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishAfterTransition()
    }


    companion object {
        /**
         * 开启预览页面
         * @param context 当前Context
         * @param data 预览图片列表
         */
        fun startActivity(
            context: Context, options: ActivityOptionsCompat,
            data: List<String>, position: Int
        ) {
            // data is cast to ArrayList, so callers must pass an ArrayList; the options bundle
            // carries the transition into the new activity.
            val intent: Intent by lazy { Intent(context, ImageViewerActivity::class.java) }
            intent.putStringArrayListExtra("STRING_LIST", data as ArrayList<String>?)
            intent.putExtra("STRING_LIST_POSITION", position)
            context.startActivity(intent, options.toBundle())

        }
    }
}
