/*
 * Builds a training screen with two pagers. The first is a banner pager fed two drawable IDs and
 * paired with a material TabLayout. The second is a content ViewPager2 showing four training
 * fragments under a separate tab strip taken from an included toolbar layout. The content pager
 * and its tab strip are kept in step both ways, through the tab select listener and
 * PageChangeCallBack, and each calls updateSelectTextSize to enlarge the active title. Both
 * bindings are set in provideViewBindingLayoutResView and must exist before initialize runs.
 */
package com.teldatro.mysteryshopping.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.tabs.TabLayoutMediator
import com.teldatro.lib_common.databinding.ViewTabLayoutToolbarBinding
import com.teldatro.model.base.TabEntity
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.BannerAdapter
import com.teldatro.mysteryshopping.databinding.FragmentTrainingBinding
import com.teldatro.mysteryshopping.iview.IFragmentTrainingView
import com.teldatro.mysteryshopping.presenter.FragmentTrainingPresenter
import com.teldatro.mysteryshopping.ui.fragment.training.FragmentHot
import com.teldatro.mysteryshopping.ui.fragment.training.FragmentLatest
import com.teldatro.mysteryshopping.ui.fragment.training.FragmentNew
import com.teldatro.mysteryshopping.ui.fragment.training.FragmentOld
import com.teldatro.ui.base.mvp.BaseMvpFragment

class FragmentTraining : BaseMvpFragment<IFragmentTrainingView, FragmentTrainingPresenter>(),
    IFragmentTrainingView {
    private lateinit var viewBinding: FragmentTrainingBinding
    /**
     * Bound to the same root as viewBinding, so the toolbar layout's views are found inside this
     * fragment's inflated view.
     */
    private lateinit var tabLayoutBinding: ViewTabLayoutToolbarBinding
    private var fragmentList: Array<Fragment> =
        arrayOf(FragmentLatest(), FragmentHot(), FragmentNew(), FragmentOld())

    override fun createPresenter(): FragmentTrainingPresenter {
        return FragmentTrainingPresenter()
    }

    override fun provideViewBindingLayoutResView(): View {
        viewBinding = FragmentTrainingBinding.inflate(layoutInflater)
        // bind looks the toolbar's views up under the root and throws if a required view is
        // absent.
        tabLayoutBinding = ViewTabLayoutToolbarBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun initialize() {
        // Two banner images, as drawable resource IDs, in display order.
        val list = ArrayList<Int>().also {
            it.add(R.drawable.ic_banner_1)
            it.add(R.drawable.ic_banner_2)
        }
        val bannerAdapter = BannerAdapter(mActivity).also { adapter ->
            viewBinding.bannerViewPager.adapter = adapter
            viewBinding.bannerViewPager.offscreenPageLimit = 1
            viewBinding.viewPager2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            })
            // Pairs the material tabLayout with the banner pager so it shows one tab per banner
            // page. The empty configure lambda leaves tab text and icons unset.
            TabLayoutMediator(viewBinding.tabLayout, viewBinding.bannerViewPager) { _, _ -> }.attach()
        }
        bannerAdapter.submitList(list)

        val arr = resources.getStringArray(R.array.title_training)
        // One tab per title in title_training, so the tab count is not tied to fragmentList's four
        // entries.
        val tab = arr.mapTo(ArrayList<CustomTabEntity>()) { TabEntity(it, 0, 0) }
        // Lazy local delegate: the adapter is created on first read, at the assignment below.
        // mActivity must be a FragmentActivity, or that cast throws.
        val adapter by lazy {
            ViewPager2Adapter(mActivity as FragmentActivity).also { adapter ->
                adapter.addFragment(fragmentList)
            }
        }
        viewBinding.viewPager2.adapter = adapter
        // Keeps one content page on each side of the visible one attached.
        viewBinding.viewPager2.offscreenPageLimit = 1
        tabLayoutBinding.tabLayout.setTabData(tab)
        // Tab 0 starts enlarged to match the first page shown.
        tabLayoutBinding.tabLayout.getTitleView(0).textSize = 17f
        tabLayoutBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewBinding.viewPager2.currentItem = position
                updateSelectTextSize(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewBinding.viewPager2.registerOnPageChangeCallback(PageChangeCallBack())
    }

    /**
     * Loops over fragmentList's four indices, so title_training needs at least four entries. For
     * example, position 2 sets tab 2 to 17 and tabs 0, 1 and 3 to 13.
     */
    private fun updateSelectTextSize(position: Int) {
        for (index in 0 until fragmentList.size) {
            if (index == position) {
                tabLayoutBinding.tabLayout.getTitleView(position).textSize = 17f
            } else {
                tabLayoutBinding.tabLayout.getTitleView(index).textSize = 13f
            }
        }
    }

    override fun dealClickAction(v: View) {
    }

    override fun provideLayoutResourceID(): Int {
        return -1
    }

    /**
     * Item count and fragments come from the outer fragmentList, so position 0 is FragmentLatest
     * and position 3 is FragmentOld.
     */
    inner class ViewPager2Adapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(this@FragmentTraining.childFragmentManager, this@FragmentTraining.lifecycle) {
        private val fragments = ArrayList<Fragment>()
        fun addFragment(fragment: Array<Fragment>) {
            fragments.addAll(fragment)
        }

        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    /**
     * Runs when the content pager changes page, moving the toolbar tab strip to match and resizing
     * its titles.
     */
    inner class PageChangeCallBack : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            tabLayoutBinding.tabLayout.currentTab = position
            updateSelectTextSize(position)
        }
    }
}
