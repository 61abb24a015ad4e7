/*
 * Shows the list of regions for one city and hands the region the user picks back to the screen
 * that opened it. The city code arrives through getIntentData, and initViews passes it to the
 * presenter. The presenter answers through getRegionSuccess or getRegionError, which switch the
 * state view between content and empty. A tap on a row in the adapter sets an OK result that
 * carries the region code and name, then closes the activity.
 */
package com.teldatro.mysteryshopping.ui.activity.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.model.region.RegionModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.RegionAdapter
import com.teldatro.mysteryshopping.databinding.ActivitySelectRegionBinding
import com.teldatro.mysteryshopping.iview.ISelectRegionView
import com.teldatro.mysteryshopping.presenter.ISelectRegionPresenter
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.ToastUtil

class SelectRegionActivity : BaseMvpActivity<ISelectRegionView, ISelectRegionPresenter>(), ISelectRegionView {

    private lateinit var viewBinding: ActivitySelectRegionBinding
    private lateinit var adapter: RegionAdapter
    private var cityCode: String = ""

    override fun provideViewBindingView(): View {
        viewBinding = ActivitySelectRegionBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun createPresenter(): ISelectRegionPresenter {
        return ISelectRegionPresenter()
    }

    override fun addEvents() {
    }

    override fun dealClickAction(v: View?) {
    }

    override fun initViews() {
        setTitle(getString(R.string.str_select_region))

        // The callback receives the tapped row's code and name; the caller reads them back under
        // the keys REGION_CODE and REGION_NAME.
        adapter = RegionAdapter { regionCode, regionName ->
            //adapter点击回调
            val intent = Intent()
            intent.putExtra("REGION_CODE", regionCode)
            intent.putExtra("REGION_NAME", regionName)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        viewBinding.recycleview.layoutManager = LinearLayoutManager(this)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The !! makes setup throw if the divider drawable cannot be resolved, rather than adding
        // a divider with no drawable.
        val drawable = ContextCompat.getDrawable(this, R.drawable.shape_divider)!!
        decoration.setDrawable(drawable)
        viewBinding.recycleview.addItemDecoration(decoration)
        viewBinding.recycleview.adapter = adapter

        // cityCode holds whatever getIntentData stored before this call, or the empty default if
        // nothing was stored.
        presenter.getRegion(this, cityCode)
    }

    override fun getIntentData(intentData: Bundle?) {
        // When the bundle or the key is missing, calling toString() on null produces the text
        // "null", and that text is what reaches the presenter.
        cityCode = intentData?.getString("CITY_CODE").toString()
    }

    override fun getRegionSuccess(list: List<RegionModel>) {
        if (list.isEmpty()){
            viewBinding.stateview.showEmpty()
            // Submitting an empty list clears any rows left from an earlier result, so the empty
            // state is not drawn over stale items.
            adapter.submitList(arrayListOf())
        }else{
            viewBinding.stateview.showContent()
            adapter.submitList(list)
        }
    }

    override fun getRegionError(errorMsg: String) {
        ToastUtil.showCenterToast(this, errorMsg)
        // Only the state view changes here; the adapter keeps any rows it already had.
        viewBinding.stateview.showEmpty()
    }
}
