/*
 * Shows the static activity_have_problem layout with an empty title; it registers no listeners and
 * ignores clicks.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.view.View
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.ToolbarActivity

class HaveProblemActivity: ToolbarActivity() {
    override fun provideContentViewId(): Int {
        return R.layout.activity_have_problem
    }

    override fun initViews() {
        setTitle("")
    }

    override fun addEvents() {
    }

    override fun onClick(v: View) {

    }
}
