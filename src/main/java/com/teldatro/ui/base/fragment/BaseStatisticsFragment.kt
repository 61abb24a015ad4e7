package com.teldatro.ui.base.fragment

import androidx.fragment.app.Fragment

/**
 * Tracks whether the fragment is visible to the user: resumed and not hidden. Subclasses hear of
 * each change through onVisibleToUserChanged; invokeInResumeOrPause tells whether the change came
 * from onResume/onPause (true) or from a hide/show (false).
 */
abstract class BaseStatisticsFragment : Fragment() {

    private var visibleToUser = false

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            changeVisibleToUser(true, true)
        }
    }

    override fun onPause() {
        super.onPause()
        changeVisibleToUser(false, true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a resumed fragment becomes visible when shown.
        changeVisibleToUser(!hidden && isResumed, false)
    }

    private fun changeVisibleToUser(visible: Boolean, invokeInResumeOrPause: Boolean) {
        if (visible == visibleToUser) return
        visibleToUser = visible
        onVisibleToUserChanged(visible, invokeInResumeOrPause)
    }

    /**
     * @param isVisibleToUser 当前是否对用户可见
     * @param invokeInResumeOrPause 是否由onResume/onPause触发
     */
    open fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {}
}
