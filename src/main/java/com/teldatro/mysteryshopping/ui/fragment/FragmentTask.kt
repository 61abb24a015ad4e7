/*
 * Shows three task-status pages in a ViewPager2 under a tab strip whose titles come from a string
 * array, and keeps the two in step. Selecting a tab moves the pager, and swiping to a page moves
 * the tab. Both paths call updateSelectTextSize, so the active title is drawn at 17 and the others
 * at 13. The pager adapter serves the fragments held in fragmentList, which are built once when
 * this fragment is constructed. initialize reads viewBinding, so the view must be inflated before
 * it runs.
 */
package com.teldatro.mysteryshopping.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.teldatro.model.base.TabEntity
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.FragmentTaskBinding
import com.teldatro.mysteryshopping.iview.IFragmentTaskView
import com.teldatro.mysteryshopping.presenter.FragmentTaskPresenter
import com.teldatro.mysteryshopping.ui.fragment.task.FragmentTaskStatus
import com.teldatro.ui.base.mvp.BaseMvpFragment

class FragmentTask : BaseMvpFragment<IFragmentTaskView, FragmentTaskPresenter>(),
    IFragmentTaskView {
    private lateinit var viewBinding: FragmentTaskBinding
    /**
     * Built when this fragment is constructed. The arguments 0, 1 and 2 match the pager positions,
     * and the adapter hands out these same instances.
     */
    private var fragmentList: Array<Fragment> =
        arrayOf(FragmentTaskStatus(0), FragmentTaskStatus(1), FragmentTaskStatus(2))

    override fun createPresenter(): FragmentTaskPresenter {
        return FragmentTaskPresenter()
    }

    override fun provideViewBindingLayoutResView(): View {
        viewBinding = FragmentTaskBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initialize() {
        val arr = resources.getStringArray(R.array.title_task_status)
        // Each title becomes one tab, so the tab count follows the string array and not
        // fragmentList.
        val tabs = arr.mapTo(ArrayList<CustomTabEntity>()) { TabEntity(it, 0, 0) }
        // Lazy local delegate: the adapter is created on first read, at the assignment below.
        // mActivity must be a FragmentActivity, or that cast throws.
        val adapter by lazy {
            ViewPager2Adapter(mActivity as FragmentActivity).also { adapter ->
                adapter.addFragment(fragmentList)
            }
        }
        with(viewBinding) {
            viewPager2.adapter = adapter
            // Keeps one page on each side of the visible one attached.
            viewPager2.offscreenPageLimit = 1
            tabLayout.setTabData(tabs)
            // Tab 0 starts enlarged to match the first page shown.
            tabLayout.getTitleView(0).textSize = 17f
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewPager2.currentItem = position
                    updateSelectTextSize(position)
                }

                override fun onTabReselect(position: Int) {
                }
            })

            viewPager2.registerOnPageChangeCallback(PageChangeCallBack())
        }
    }

    /**
     * Walks every index of fragmentList, so the tab strip needs at least that many titles. For
     * example, position 1 of 3 sets tab 1 to 17 and tabs 0 and 2 to 13.
     */
    private fun updateSelectTextSize(position: Int) {
        for (index in 0 until fragmentList.size) {
            if (index == position) {
                viewBinding.tabLayout.getTitleView(position).textSize = 17f
            } else {
                viewBinding.tabLayout.getTitleView(index).textSize = 13f
            }
        }
    }

    override fun dealClickAction(v: View) {

    }

    override fun provideLayoutResourceID(): Int {
        return -1
    }

    /**
     * Item count and fragments come from the outer fragmentList, so positions 0 to 2 map to the
     * three status pages.
     */
    inner class ViewPager2Adapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(this@FragmentTask.childFragmentManager, this@FragmentTask.lifecycle) {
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
     * Follows swipes by moving the tab strip to the new page and resizing titles, the reverse of
     * the tab listener set in initialize.
     */
    inner class PageChangeCallBack : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewBinding.tabLayout.currentTab = position
            updateSelectTextSize(position)
        }
    }
}
