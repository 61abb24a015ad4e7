/*
 * Shows a swipeable guide in a ViewPager2 with a page indicator bound to it. The adapter gets a
 * callback that opens NewGuideActivity and closes this screen, so finishing the guide never
 * returns here. The indicator is sized in dp converted to pixels, and it is bound last, after its
 * gap, drawables and size are set.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.view.View
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.GuidePageAdapter
import com.teldatro.mysteryshopping.databinding.ActivityGuidePageBinding
import com.teldatro.ui.base.ToolbarActivity
import com.teldatro.utils.DensityUtils

class GuidePageActivity: ToolbarActivity() {
    private lateinit var viewBinding: ActivityGuidePageBinding

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityGuidePageBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        // This callback, which the adapter is given, is the only way out of this screen.
        val adapter = GuidePageAdapter(this) {
            readyGoThenKill(NewGuideActivity::class.java)
        }
        viewBinding.viewPager2.adapter = adapter

        // 默认缓存当前页左右两个 Fragment
        // 如果您的页面比较复杂，最好改为不进行缓存，否则占用内存多容易造成 OOM
        viewBinding.viewPager2.offscreenPageLimit = 1

        // indicator 与 viewPager 绑定
        viewBinding.indicator.apply {
            // The 25 dp gap is converted to pixels for the current screen density.
            setIndicatorGap(DensityUtils.dp2px(this@GuidePageActivity, 25))
            setIndicatorDrawable(
                R.drawable.ic_guide_indicator_default,
                R.drawable.ic_guide_indicator
            )
            // All four size arguments use the same 12 dp.
            setIndicatorSize(
                DensityUtils.dp2px(this@GuidePageActivity, 12),
                DensityUtils.dp2px(this@GuidePageActivity, 12),
                DensityUtils.dp2px(this@GuidePageActivity, 12),
                DensityUtils.dp2px(this@GuidePageActivity, 12)
            )
            // Bound only after the gap, drawables and size are configured.
            setupWithViewPager(viewBinding.viewPager2)
        }
    }

    override fun addEvents() {
    }

    /**
     * Nothing is handled here, and addEvents registers no listeners.
     */
    override fun onClick(v: View) {

    }
}
