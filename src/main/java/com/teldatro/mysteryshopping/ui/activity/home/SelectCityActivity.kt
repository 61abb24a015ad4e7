/*
 * Lets the user pick a city and hands it back to the caller as an activity result with the extras
 * CITY_CODE, CITY_NAME and CITY_FULL_NAME. Cities come from a LiveData query on CityViewModel and
 * are shown in a CityAdapter with sticky letter headers. A side letter bar follows the scroll
 * position and can also jump the list to a letter. Each search edit swaps the observed query for a
 * LIKE-filtered one, and a location lookup can set the result from the current city.
 * provideViewBindingView must run before initViews and addEvents, because both read the lateinit
 * bindings it sets.
 */
package com.teldatro.mysteryshopping.ui.activity.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblaria.stickyrecyclerview.StickyRecyclerHeadersDecoration
import com.teldatro.lib_common.databinding.ViewSearchCityToolbarBinding
import com.teldatro.lib_db.entity.City
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.CityAdapter
import com.teldatro.mysteryshopping.databinding.ActivitySelectCityBinding
import com.teldatro.mysteryshopping.iview.ISelectCityView
import com.teldatro.mysteryshopping.presenter.ISelectSelectPresenter
import com.teldatro.mysteryshopping.util.InjectUtil
import com.teldatro.mysteryshopping.viewmodel.CityViewModel
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.AMapLocationUtil
import com.teldatro.utils.KeyboardUtils
import com.teldatro.utils.PinyinComparator
import com.teldatro.utils.ToastUtil
import com.socks.library.KLog

/**
 * @desc 城市搜索
 */
class SelectCityActivity : BaseMvpActivity<ISelectCityView, ISelectSelectPresenter>(),
    ISelectCityView {

    /**
     * Holds the search toolbar's views, looked up inside the activity's root view, so both
     * bindings point into the same view tree.
     */
    private lateinit var viewSearchBinding: ViewSearchCityToolbarBinding
    private val viewModel by lazy {
        ViewModelProvider(this, InjectUtil.getCityFactory())[CityViewModel::class.java]
    }
    private var aMapLocationUtil: AMapLocationUtil? = null
    /**
     * The city query whose LiveData is observed at the moment, kept so a new search can detach it
     * before observing the next one.
     */
    private var cityListData: LiveData<*>? = null
    /**
     * Holds the city name passed in by the caller, or the city found by a successful location
     * lookup; it is shown in tvLocation.
     */
    private var cityName = ""
    lateinit var viewBinding: ActivitySelectCityBinding
    lateinit var adapter: CityAdapter

    override fun createPresenter(): ISelectSelectPresenter {
        return ISelectSelectPresenter()
    }

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivitySelectCityBinding.inflate(layoutInflater)
        // Without this lookup, the search field in etSearch would have no binding, and initViews
        // and addEvents would fail on the lateinit property.
        viewSearchBinding = ViewSearchCityToolbarBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun initViews() {
        setTitle(getString(R.string.str_select_city))
        viewBinding.tvLocation.text = cityName
        viewSearchBinding.etSearch.hint = getString(R.string.str_enter_city_name)
        // A tapped row ends the screen at once with RESULT_OK, using the same three extra keys
        // that the location lookup writes.
        adapter = CityAdapter { code: String, name: String, fullName: String ->
            val intent = Intent()
            intent.putExtra("CITY_CODE", code)
            intent.putExtra("CITY_NAME", name)
            intent.putExtra("CITY_FULL_NAME", fullName)
            setResult(Activity.RESULT_OK, intent)
            hideKeyboard()
            finish()
        }
        //创建默认的线性LayoutManager
        val mLayoutManager = LinearLayoutManager(this)
        viewBinding.recycleview.layoutManager = mLayoutManager
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The !! turns a missing shape_divider drawable into a crash here rather than a divider
        // with nothing to draw.
        dividerItemDecoration.setDrawable(
            (ContextCompat.getDrawable(
                this,
                R.drawable.shape_divider
            ))!!
        )
        viewBinding.recycleview.addItemDecoration(dividerItemDecoration)
        viewBinding.recycleview.adapter = adapter
        // The headers are drawn from the same adapter as the rows.
        val headersDecoration = StickyRecyclerHeadersDecoration(adapter)
        viewBinding.recycleview.addItemDecoration(headersDecoration)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Headers are rebuilt when the adapter reports a full data change, so they match
                // the new list.
                headersDecoration.invalidateHeaders()
            }
        })
        viewBinding.recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // findFirstVisibleItemPosition returns -1 when no row is laid out, so it is
                // clamped to 0 before it is used as a list index.
                var firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition <= (-1)) {
                    firstVisibleItemPosition = 0
                }
                // The letter is taken from the shortName of the first visible city, and the side
                // bar is set to it; an empty list shows the empty state instead.
                val cityBeans = adapter.currentList
                if (cityBeans.isNotEmpty()) {
                    viewBinding.stateview.showContent()
                    val firstSpell =
                        PinyinComparator.getFirstSpell(adapter.currentList[firstVisibleItemPosition].shortName)
                            .toString()

                    //滑动联动索引列的当前项
                    viewBinding.waveSideBar.setChangeText(firstSpell)
                } else {
                    viewBinding.stateview.showEmpty()
                }
            }
        })
        //A - Z触摸滑动联动的字母索引列
        viewBinding.waveSideBar.setOnSelectIndexItemListener { index: String ->
            if (adapter.itemCount <= 1) {
                return@setOnSelectIndexItemListener
            }
            // Only a position above -1 scrolls the list, but the bar still shows the letter that
            // was touched.
            val position = adapter.getPositionForSection(index)
            if (position > -1) {
                PinyinComparator.moveToPosition(viewBinding.recycleview, mLayoutManager, position)
            }
            viewBinding.waveSideBar.setChangeText(index)
        }
        //初始化城市列表的显示
        // The table is filled when the app starts (HomeActivity); Room delivers the list again
        // once it is.
        val allCities = viewModel.queryLiveDataCityList()
        // Keeping the full-list query here lets the first search edit remove this observer, so it
        // can no longer overwrite the filtered results.
        cityListData = allCities
        allCities.observe(this) { cities: List<City> ->
            adapter.submitList(cities)
        }
        // The location helper is created only here, so retry taps and onDestroy reach it through a
        // null-safe call.
        aMapLocationUtil = AMapLocationUtil(this)
        //开启定位
        aMapLocationUtil!!.initLocation()
    }

    override fun addEvents() {
        viewSearchBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit queries the city list filtered by the typed text and shows the result
                // in place of the current list.
                // The DAO's "like" needs the wildcards: the typed text may be part of a name.
                cityListData?.removeObservers(this@SelectCityActivity)
                // Typing "an" gives the pattern "%an%"; clearing the field gives "%%", which in a
                // LIKE pattern matches every non-null value.
                val filtered = viewModel.queryLiveDataCityList("%$s%")
                cityListData = filtered
                filtered.observe(this@SelectCityActivity) {
                    adapter.submitList(it)
                }
            }
        })
        // The toolbar arrow follows the same path as the back key.
        mToolbar?.setNavigationOnClickListener { v: View -> onBackPressed() }
        setSomeOnClickListeners(
            viewBinding.tvRetryLocation,
            viewBinding.tvLocation
        )
    }

    override fun dealClickAction(v: View) {
        // A retry sets tvLocation back to the locating text and starts a new lookup, then sets the
        // listener for its result.
        if (v === viewBinding.tvRetryLocation) {
            //重新定位
            viewBinding.tvLocation.text = getString(R.string.str_location)
            aMapLocationUtil?.startLocation()
            aMapLocationUtil?.setOnCallBackListener { longitude, latitude, aMapLocation, isSuccess, address ->
                KLog.d("LOCATION=====", aMapLocation)
                if (isSuccess) {
                    // A null location or a null city both become "", which shows the failure toast
                    // and sets no result.
                    cityName = aMapLocation?.city ?: ""
                    viewBinding.tvLocation.text = cityName
                    if (cityName.isEmpty()) {
                        ToastUtil.showCenterToast(
                            mContext,
                            getString(R.string.str_location_failure)
                        )
                        return@setOnCallBackListener
                    }
                    // Each time the matching city is emitted, the result intent is set but the
                    // screen stays open; a later tap on tvLocation finishes with that result.
                    viewModel.queryCity(cityName).observe(this@SelectCityActivity) {
                        val intent = Intent()
                        intent.putExtra("CITY_CODE", it.code)
                        intent.putExtra("CITY_NAME", it.shortName)
                        intent.putExtra("CITY_FULL_NAME", it.name)
                        setResult(Activity.RESULT_OK, intent)
                    }
                } else {
                    ToastUtil.showCenterToast(
                        this@SelectCityActivity,
                        getString(R.string.str_location_failure_retry)
                    )
                }
            }
        } else {
            // Tapping the shown location leaves through onBackPressed, which returns any result
            // that was set before.
            if (v === viewBinding.tvLocation) {
                onBackPressed()
            }
        }
    }

    override fun getIntentData(bundle: Bundle?) {
        // Runs before the views are filled, and the stored name is shown by initViews.
        cityName = bundle?.getString("CITY_NAME").toString()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here, so leaving the screen always hides the keyboard first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return false
    }

    /**
     * super is not called; finish returns whatever result was set, and the caller gets
     * RESULT_CANCELED if no result was set.
     */
    override fun onBackPressed() {
        hideKeyboard()
        finish()
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideSoftKeyBoard(this, viewBinding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shuts down the location helper created in initViews when the activity is destroyed.
        aMapLocationUtil?.destroyLocation()
    }
}
