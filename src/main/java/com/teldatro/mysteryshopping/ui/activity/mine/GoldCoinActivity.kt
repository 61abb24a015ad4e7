/*
 * Shows the user's gold coin balance, consecutive sign-in days and a horizontal list of sign-in
 * entries, and lets the user sign in once per day. initViews sets up the list and requests coin
 * info. getCoinInfoSuccess fills the views, records whether today is signed in and sets the sign
 * button's text, color and enabled state. Tapping the sign button calls the presenter only while
 * isSignInToday is false; a successful sign-in sets RESULT_OK and requests coin info again, so the
 * button switches to its signed state. The toolbar menu item opens the coin detail screen and the
 * rule text opens the rules screen.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.model.coin.GoldenCoinModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.CoinAdapter
import com.teldatro.mysteryshopping.databinding.ActivityGoldCoinBinding
import com.teldatro.mysteryshopping.iview.IGoldCoinView
import com.teldatro.mysteryshopping.presenter.IGoldCoinPresenter
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.ToastUtil

/**
 * 金币中心
 */
class GoldCoinActivity : BaseMvpActivity<IGoldCoinView, IGoldCoinPresenter>(),IGoldCoinView {

    private lateinit var viewBinding :ActivityGoldCoinBinding

    private lateinit var adapter : CoinAdapter

    // 当天是否已经签到过了
    private var isSignInToday = false

    override fun provideViewBindingView(): View {

        viewBinding = ActivityGoldCoinBinding.inflate(layoutInflater)

        return viewBinding.root

    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun initViews() {

        setTitle(getString(R.string.str_gold_coin_center))

        val linearLayoutManager = LinearLayoutManager(this)

        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        adapter = CoinAdapter(this)

        viewBinding.recyclerView.layoutManager = linearLayoutManager
        viewBinding.recyclerView.adapter = adapter

        getCoinInfo()

    }

    private fun getCoinInfo(){

        presenter.getCoinInfo(this,mmkv.decodeInt("USER_ID"))

    }

    override fun getIntentData(bundle: Bundle?) {
    }

    override fun addEvents() {

        setSomeOnClickListeners(viewBinding.tvGoldCoinRule,viewBinding.tvSign)

    }

    override fun dealClickAction(v: View) {

        if (v == viewBinding.tvGoldCoinRule){
            readyGo(GoldCoinRuleActivity::class.java)
        }else if (v == viewBinding.tvSign){

            // Second guard beside the disabled button: no sign-in request is sent while the last
            // loaded info reports today as signed in.
            if (isSignInToday == false){

                presenter.getSignIn(this,mmkv.decodeInt("USER_ID"))

            }

        }

    }

    override fun createPresenter(): IGoldCoinPresenter {
        return IGoldCoinPresenter()
    }

    /**
     * 右侧按钮
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(R.menu.menu_right, menu)

        // Reuses the shared right-side menu item and retitles it with the detail string.
        menu?.findItem(R.id.action_commit)?.title = getString(R.string.str_detail)

        return super.onCreateOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_commit) {

            readyGo(GoldenCoinDetailActivity::class.java)

        }

        // Returns true for every item, handled or not, without calling the superclass.
        return true

    }

    /**
     * 获取金币信息
     */
    override fun getCoinInfoSuccess(model : GoldenCoinModel) {

        // Kept for dealClickAction, so a tap does not send a sign-in request once the loaded info
        // says today is already signed.
        isSignInToday = model.isSignIn

        viewBinding.tvGoldCoin.text = model.coin

        viewBinding.tvSignInDays.text = getString(R.string.str_continuous_sign_in,model.signInDays)


        if (model.isSignIn){
            viewBinding.tvSign.text = getString(R.string.str_today_already_sign_in)
            viewBinding.tvSign.isEnabled = false
            viewBinding.tvSign.setTextColor(ContextCompat.getColor(this,R.color.color_FFB0B0B0))
            viewBinding.tvSign.setBackgroundResource(R.drawable.bg_radius_12_gradient_31_16_alpha)
        }else{
            viewBinding.tvSign.text = getString(R.string.str_sign_in_right_now)
            viewBinding.tvSign.isEnabled = true
            viewBinding.tvSign.setTextColor(ContextCompat.getColor(this,R.color.color_FF161616))
            viewBinding.tvSign.setBackgroundResource(R.drawable.bg_radius_12_gradient_ffcc33_ffbf1e)

        }

        adapter.submitList(model.signInByMonthVos)

        // The characters from index 8 of TimeUtil.getYMD2() are parsed as a day number; toInt
        // throws NumberFormatException if they are not all digits.
        val testYmdNum: String = TimeUtil.getYMD2().substring(8)

        val testToDay = testYmdNum.toInt()

        // Days 1 to 4 leave the list at its start; on day 10, for example, it scrolls to position
        // 10 - 4 = 6.
        if (testToDay > 4) {

            // 滚动到前面
            viewBinding.recyclerView.scrollToPosition(
                testToDay - 4
            )

        }

    }

    override fun getCoinInfoError(errorMsg: String) {
        ToastUtil.showCenterToast(this,errorMsg)
    }

    /**
     * 签到成功
     */
    override fun getSignInSuccess() {

        ToastUtil.showCenterToast(this,getString(R.string.str_sign_in_success))

        // Tells the calling screen that a sign-in happened, before the info is reloaded.
        setResult(Activity.RESULT_OK)

        // The reload refreshes the coin count and days and, through getCoinInfoSuccess, disables
        // the sign button.
        getCoinInfo()

    }

    override fun getSignInError(errorMsg: String) {
        ToastUtil.showCenterToast(this,errorMsg)
    }

}
