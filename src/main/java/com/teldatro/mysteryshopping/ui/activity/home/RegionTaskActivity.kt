/*
 * Shows the shop tasks of one region and lets the user change region and sign up for it or cancel.
 * getIntentData fills the region, city and coordinate fields. initViews then sets up the
 * collapsing title and the list, and asks the presenter for tasks; the presenter answers through
 * getRegionTaskSuccess or getRegionTaskError. Tapping the region text or toolbar opens
 * SelectRegionActivity, and a chosen region reloads the tasks. Sign-up and cancel go through the
 * presenter, and their success callbacks flip recommend.flag and set RESULT_OK; the login state
 * comes from the mmkv key "IS_LOGIN", and guests get a GoLoginDialog instead.
 */
package com.teldatro.mysteryshopping.ui.activity.home

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.teldatro.model.recommend.RecommendNewModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.RegionTaskAdapter
import com.teldatro.mysteryshopping.databinding.ActivityRegionTaskBinding
import com.teldatro.mysteryshopping.iview.IRegionTaskView
import com.teldatro.mysteryshopping.livedata.observeOnce
import com.teldatro.mysteryshopping.presenter.IRegionTaskPresenter
import com.teldatro.mysteryshopping.ui.activity.LoginActivity
import com.teldatro.mysteryshopping.util.InjectUtil
import com.teldatro.mysteryshopping.viewmodel.CityViewModel
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.StatusBarUtils
import com.teldatro.utils.ToastUtil
import com.teldatro.widget.GoLoginDialog
import kotlin.math.abs

/**
 * 区域任务
 */
class RegionTaskActivity : BaseMvpActivity<IRegionTaskView,IRegionTaskPresenter>(),IRegionTaskView {
    /**
     * Built on first access, which happens only when a region pick needs a city looked up by name.
     */
    private val viewModel by lazy {
        ViewModelProvider(this,InjectUtil.getCityFactory()).get(CityViewModel::class.java)
    }
    private lateinit var viewBinding: ActivityRegionTaskBinding
    private lateinit var adapter:RegionTaskAdapter

    /**
     * Last response that had shops; it stays null until one arrives, and an empty response leaves
     * the earlier value in place. The bottom button reads its flag and regionCode.
     */
    private var recommend:RecommendNewModel? = null
    //区域Code
    private var regionCode = ""
    //区域名称
    private var regionName = ""
    //城市Code
    private var cityCode = ""
    //城市名称
    private var cityName = ""
    //纬度
    private var latitude = ""
    //经度
    private var longitude = ""
    private lateinit var goLoginDialog: GoLoginDialog
    /**
     * Null at start, so the first offset report always applies a title state, whichever it is.
     */
    private var titleCollapsed: Boolean? = null
    override fun createPresenter(): IRegionTaskPresenter {
        return IRegionTaskPresenter()
    }

    override fun provideContentViewId(): Int {
        return -1
    }

    /**
     * Inflates the binding and keeps it in viewBinding, which initViews, addEvents and the
     * callbacks all use.
     */
    override fun provideViewBindingView(): View? {
        viewBinding = ActivityRegionTaskBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initViews() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.color_fff0f0f0))
        mToolbar?.setNavigationIcon(R.drawable.back_black_selector)
        mToolbar?.setNavigationOnClickListener {
            ActivityCompat.finishAfterTransition(this)
        }
        viewBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout,verticalOffset ->
            // Every layout reports the offset and the title changes below lay out again, so they
            // run only when the collapsed state changes, not on each layout (an endless relayout).
            val collapsed = abs(verticalOffset)>=appBarLayout.totalScrollRange
            if (collapsed == titleCollapsed) return@OnOffsetChangedListener
            titleCollapsed = collapsed
            if (collapsed){
                setTitle(recommend?.region)
                viewBinding.toolbarLayout.collapsedTitleGravity = Gravity.CENTER
                val rightDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_right_gray)?.apply {
                        // setCompoundDrawables draws with the drawable's own bounds, so without
                        // setBounds the arrow would have zero size.
                        setBounds(0,0,minimumWidth,minimumHeight)
                }
                mTitle?.setCompoundDrawables(null,null,rightDrawable,null)
            }else{
                setTitle("")
                mTitle?.setCompoundDrawables(null,null,null,null)
            }
        })
        val manager = LinearLayoutManager(this)
        viewBinding.recyclerview.layoutManager = manager
        adapter = RegionTaskAdapter(this){
            // A tapped shop opens its detail page only for a logged-in user; its id, logo, name,
            // address, region and reward travel in the bundle.
            if (mmkv.decodeBool("IS_LOGIN")){
                val bundle = Bundle()
                bundle.putInt("SHOP_DETAIL_ID",it.detectId)
                bundle.putString("LOGO",it.logo)
                bundle.putString("NAME",it.shopName)
                bundle.putString("ADDRESS",it.address)
                bundle.putString("DISTANCE",it.shopRegion)
                bundle.putString("BONUS",it.singleReward)
                readyGo(ShopDetailActivity::class.java,bundle)
            }else{
                // A new dialog is built on each tap; it is kept in the field so its own button
                // lambdas can dismiss it.
                goLoginDialog = GoLoginDialog({
                    goLoginDialog.dismiss()
                }){
                    val bundle = Bundle().apply { putBoolean("GO_LOGIN_DIALOG",true) }
                    readyGo(LoginActivity::class.java,bundle)
                    goLoginDialog.dismiss()
                }
                goLoginDialog.isCancelable = false
                goLoginDialog.show(supportFragmentManager,"GO_LOGIN_DIALOG")
                goLoginDialog.setTitle(getString(R.string.str_login_tips),getString(R.string.str_login_tips_desc))
            }
        }
        viewBinding.recyclerview.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(this,DividerItemDecoration.VERTICAL).apply {
            val drawable = ContextCompat.getDrawable(this@RegionTaskActivity,R.drawable.shape_divider)!!
            setDrawable(drawable)
        }
        viewBinding.recyclerview.addItemDecoration(dividerItemDecoration)
        // Loads the list once the adapter is attached, so the success callback always has an
        // adapter to submit to.
        getRegionTask()
    }

    private fun getRegionTask() {
        // The loading dialog opened here is closed by either getRegionTask callback.
        startDialog(getString(R.string.str_loading))
        presenter.getRegionTask(this,mmkv.decodeInt("USER_ID"),regionCode,latitude,longitude)
    }

    override fun addEvents() {
        setSomeOnClickListeners(viewBinding.tvRegion,mToolbar,viewBinding.tvBottomClick)
    }

    override fun dealClickAction(v: View?) {
        if (v == mToolbar || v == viewBinding.tvRegion){
            // A code of any length other than six is not used; e.g. a missing CITY_CODE extra
            // becomes "null" (four characters), so the city is found by name instead.
            if (cityCode.length != 6){
                viewModel.queryCity(cityName).observeOnce(this){
                    // Room gives null when the name is not in the city table: pick a city first.
                    if (it == null) {
                        ToastUtil.showCenterToast(this, getString(R.string.str_select_city))
                        return@observeOnce
                    }
                    val bundle = Bundle()
                    bundle.putString("CITY_CODE",it.code)
                    // Only RESULT_OK updates the region; a cancelled pick keeps the current region
                    // and list.
                    readyGoForResult(SelectRegionActivity::class.java,bundle){resultCode,data->
                        if (Activity.RESULT_OK == resultCode){
                            // A missing extra becomes the text "null" through toString, and that
                            // text is then sent with the next task request.
                            regionCode = data?.getStringExtra("REGION_CODE").toString()
                            regionName = data?.getStringExtra("REGION_NAME").toString()
                            viewBinding.tvRegion.text = regionName
                            getRegionTask()
                        }
                    }
                }
            }else{
                val bundle = Bundle()
                bundle.putString("CITY_CODE",cityCode)
                readyGoForResult(SelectRegionActivity::class.java,bundle){resultCode,data->
                    if (Activity.RESULT_OK == resultCode){
                        regionCode = data?.getStringExtra("REGION_CODE").toString()
                        regionName = data?.getStringExtra("REGION_NAME").toString()
                        viewBinding.tvRegion.text = regionName
                        getRegionTask()
                    }
                }
            }
        }else if(v == viewBinding.tvBottomClick){
            // Sign-up state is toggled only for a logged-in user; guests get the same login dialog
            // as a shop tap.
            val isLogin = mmkv.decodeBool("IS_LOGIN")
            if (isLogin){
                // flag true means the user already signed up, so the button cancels; false or null
                // means it signs up.
                if (recommend?.flag == true){
                    // Before any response with shops, recommend is null and "null" is sent as the
                    // region code.
                    presenter.cancelSignUp(this,mmkv.decodeInt("USER_ID"),recommend?.regionCode.toString())
                }else{
                    presenter.signUp(this,mmkv.decodeInt("USER_ID"),recommend?.regionCode.toString())
                }
            }else{
                goLoginDialog = GoLoginDialog({
                    goLoginDialog.dismiss()
                }){
                    val bundle = Bundle().apply { putBoolean("GO_LOGIN_DIALOG",true) }
                    readyGo(LoginActivity::class.java,bundle)
                    goLoginDialog.dismiss()
                }
                goLoginDialog.isCancelable = false
                goLoginDialog.show(supportFragmentManager,"GO_LOGIN_DIALOG")
                goLoginDialog.setTitle(getString(R.string.str_login_tips),getString(R.string.str_login_tips_desc))
            }
        }
    }

    override fun getIntentData(bundle: Bundle?) {
        // getString on a null bundle or missing key gives null, which toString turns into "null"
        // rather than an empty string.
        regionCode = bundle?.getString("REGION_CODE").toString()
        cityCode = bundle?.getString("CITY_CODE").toString()
        cityName = bundle?.getString("CITY_NAME").toString()
        latitude = bundle?.getString("LATITUDE").toString()
        longitude = bundle?.getString("LONGITUDE").toString()
    }

    override fun getRegionTaskSuccess(model: RecommendNewModel) {
        closeDialog()
        // With no shops the button is hidden and the remaining count reads 0, so no sign-up can
        // start from an empty region.
        if (model.shopNameVos.isNullOrEmpty()){
            viewBinding.stateview.showEmpty()
            adapter.submitList(ArrayList())
            viewBinding.tvBottomClick.visibility=View.GONE
            viewBinding.tvResidue.text = "0"
        }else{
            viewBinding.tvBottomClick.visibility = View.VISIBLE
            // Saved only here, so later button taps act on the region of the last non-empty
            // response.
            this.recommend = model
            viewBinding.tvRegion.text = model.region
            viewBinding.tvResidue.text = model.remainingPlaces.toString()
            // The button look follows flag: true shows cancel on a grey background; false or null
            // shows sign up on the yellow gradient.
            when(recommend?.flag){
                true -> {
                    viewBinding.tvBottomClick.text = getString(R.string.str_cancel_sign_up)
                    viewBinding.tvBottomClick.gravity = Gravity.CENTER
                    viewBinding.tvBottomClick.setBackgroundResource(R.drawable.bg_radius_12_f7f7f7)
                }
                else -> {
                    viewBinding.tvBottomClick.text = getString(R.string.str_sign_up_right_now)
                    viewBinding.tvBottomClick.gravity = Gravity.CENTER
                    viewBinding.tvBottomClick.setBackgroundResource(R.drawable.bg_radius_12_gradient_ffcc33_ffbf1e)
                }
            }
            viewBinding.stateview.showContent()
            // Shows the shops of the saved model; they are the same shopNameVos just checked as
            // non-empty.
            adapter.submitList(recommend?.shopNameVos)
        }
    }

    override fun getRegionTaskError(errorMsg: String) {
        // Only a toast is shown; the list and button keep whatever the last success set.
        closeDialog()
        ToastUtil.showCenterToast(this,errorMsg)
    }

    override fun signUpSuccess() {
        // Tells the calling screen that sign-up changed, so it can refresh when this one finishes.
        setResult(Activity.RESULT_OK)
        // Updating the saved flag makes the next bottom tap call cancelSignUp without reloading
        // the tasks.
        recommend?.flag = true
        ToastUtil.showCenterToast(this,getString(R.string.str_sign_up_success))
        viewBinding.tvBottomClick.text = getString(R.string.str_cancel_sign_up)
        viewBinding.tvBottomClick.setBackgroundResource(R.drawable.bg_radius_12_f7f7f7)
    }

    override fun signUpError(errorMsg: String) {
        // The flag and the button stay as they were, so the user can tap again.
        ToastUtil.showCenterToast(this,errorMsg)
    }

    override fun cancelSignUpSuccess() {
        setResult(Activity.RESULT_OK)
        // Reset so that the next bottom tap signs up again.
        recommend?.flag = false
        ToastUtil.showCenterToast(this,getString(R.string.str_cancel_sign_up))
        viewBinding.tvBottomClick.text = getString(R.string.str_sign_up_right_now)
        viewBinding.tvBottomClick.setBackgroundResource(R.drawable.bg_radius_12_gradient_ffcc33_ffbf1e)
    }

    override fun cancelSignUpError(errorMsg: String) {
        // Like signUpError, this only reports the message and changes no state.
        ToastUtil.showCenterToast(this,errorMsg)
    }
}
