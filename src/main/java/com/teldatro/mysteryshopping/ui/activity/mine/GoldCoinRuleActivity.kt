/*
 * Displays the gold coin rules screen: it inflates a fixed layout, sets the title and handles no
 * clicks or events.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.view.View
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityGoldCoinRuleBinding
import com.teldatro.ui.base.ToolbarActivity

class GoldCoinRuleActivity : ToolbarActivity() {

    override fun provideViewBindingView(): View {

        // The binding is used only to supply the root view and is not kept as a field.
        val viewBinding = ActivityGoldCoinRuleBinding.inflate(layoutInflater)

        return viewBinding.root

    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun initViews() {

        setTitle(getString(R.string.str_gold_coin_rules))

    }

    override fun addEvents() {
    }

    override fun onClick(v: View?) {

    }

}
