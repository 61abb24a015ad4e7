/*
 * Shows the screen for users who have no invite code: it supplies the layout, sets an empty
 * toolbar title and binds no events or clicks.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.view.View
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.ToolbarActivity

class NotHaveInviteCodeActivity : ToolbarActivity() {
    /**
     * 初始化View和数据
     */
    override fun initViews() {
        setTitle("")
    }

    /**
     * 事件绑定
     */
    override fun addEvents() {
    }

    /**
     * 处理点击事件
     *
     * @param v
     */
    override fun onClick(v: View?) {
    }

    /**
     * 提供contentView的布局ID
     *
     * @return
     */
    override fun provideContentViewId(): Int {
        return R.layout.activity_not_have_invite_code
    }
}
