/*
 * Shows one shop on an AMap 2D map. getIntentData reads the shop's name, address, coordinates and
 * image URL from the intent bundle. initViews then fills the text views, sets up the map, moves
 * the camera to the point and adds a marker built from the marker layout, with the shop image
 * loaded by Glide. Each lifecycle override forwards to the MapView held by the view binding, so
 * the binding must exist by the time super.onCreate returns. Tapping the navigation row opens a
 * SelectMapDialog that hands the address to jumpGaoDe or jumpBaidu.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.graphics.drawable.Drawable
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.UiSettings
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.LatLngBounds
import com.amap.api.maps2d.model.MarkerOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ActivityShowMapBinding
import com.teldatro.mysteryshopping.iview.IShowMapView
import com.teldatro.mysteryshopping.presenter.IShowMapPresenter
import com.teldatro.ui.base.mvp.BaseMvpActivity
import com.teldatro.utils.Utils
import com.teldatro.widget.SelectMapDialog
import unnamed.jumpBaidu
import unnamed.jumpGaoDe

class ShowMapActivity : BaseMvpActivity<IShowMapView,IShowMapPresenter>(),IShowMapView {


    /**
     * Set in provideViewBindingView; every lifecycle override reads it, so any access before that
     * call throws because it is lateinit.
     */
    private lateinit var viewBinding: ActivityShowMapBinding
    lateinit var aMap: AMap
    private lateinit var uiSetting: UiSettings
    private var shopName = ""
    private var shopImg:String? = null
    private var address = ""
    private var lat:Double? = null
    private var lon:Double? = null
    private lateinit var selectMapDialog: SelectMapDialog
    /**
     * Kept as a field and given only the shop point in initViews, so the bounds it builds shrink
     * to that single point.
     */
    private var boundsBuilder = LatLngBounds.Builder()

    //子类不需要处理setContentView操作
    override fun provideContentViewId(): Int {
        return -1
    }

    override fun provideViewBindingView(): View {
        viewBinding = ActivityShowMapBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AMap MapView needs each host lifecycle event passed on; creation gets the saved
        // state so the map can restore what onSaveInstanceState stored.
        viewBinding.map.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        viewBinding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewBinding.map.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The map is torn down before the base class runs its own teardown.
        viewBinding.map.onDestroy()
        super.onDestroy()
    }

    override fun createPresenter(): IShowMapPresenter {
        return IShowMapPresenter()
    }

    override fun initViews() {
        setTitle(getString(R.string.str_map_show))
        viewBinding.tvShopName.text = shopName
        viewBinding.tvShopAddress.text = address
        aMap = viewBinding.map.map
        uiSetting = aMap.uiSettings
        setMapAttribute()

        // Throws when getIntentData received a null bundle, the only case that leaves lat or lon
        // null.
        val msel = LatLng(lat!!, lon!!)
        // Inflated without a parent because the view is never attached; it is only passed to
        // Utils.getBitmap to make the marker icon.
        val markView = LayoutInflater.from(mContext).inflate(R.layout.marker_layout,null)
        val markViewChild = markView.findViewById<ImageView>(R.id.iv_marker)
        val markerOptions = MarkerOptions()
        // The marker is added once the shop image loads. If the load fails, the marker is
        // shown without the shop image.
        Glide.with(this).load(shopImg).into(object :DrawableImageViewTarget(markViewChild){
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // Overriding onResourceReady skips the target's own step of setting the image, so
                // it is set here by hand. It must be in place before the view is turned into the
                // icon bitmap.
                markViewChild?.setImageDrawable(resource)
                val bitmap = Utils.getBitmap(markView)
                markerOptions?.let {
                    it.position(msel) //setMarker添加位置点
                        .draggable(false) //设置Marker不可拖动
                        .icon(
                            BitmapDescriptorFactory //  BitmapDescriptorFactory
                                // 是工具类.
                                .fromBitmap(
                                    bitmap
                                )
                        )
                    aMap.addMarker(it)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // Same marker as on success, but the bitmap shows whatever the super call left in
                // the ImageView: the error drawable, if there is one.
                aMap.addMarker(markerOptions.position(msel).draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(Utils.getBitmap(markView))))
            }
        })

        // Runs at once, not after the image loads, so the camera moves even if no marker appears.
        boundsBuilder.include(msel)
        // Bounds of a single point with 1 pixel of padding centre the camera on the shop; this
        // animation follows the instant zoomTo(15f) from setMapAttribute.
        aMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(), 1
            )
        )
        // Returning true marks every marker tap as handled, so the map's default reaction to a
        // marker tap does not run.
        aMap.setOnMarkerClickListener { true }

    }



    //地图上的相关设置
    private fun setMapAttribute() {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        uiSetting.isZoomControlsEnabled = false
    }

    override fun addEvents() {
        setSomeOnClickListeners(viewBinding.llNavigation)
    }

    override fun dealClickAction(v: View?) {
        when(v){
            viewBinding.llNavigation->{
                // A new dialog is built on every tap and kept in the field so its own callbacks
                // can dismiss it; the lambdas read the field only after show, when it is already
                // set.
                selectMapDialog  = SelectMapDialog({
                    selectMapDialog.dismiss()
                }, { index ->
                    if(index==0){
                        jumpGaoDe(mContext,address)
                        selectMapDialog.dismiss()
                    }else if(index==1){
                        jumpBaidu(mContext,address)
                        selectMapDialog.dismiss()
                    }

                })
                // With cancelling turned off, only the callbacks above can close the dialog.
                selectMapDialog.isCancelable = false
                selectMapDialog.show(supportFragmentManager, "TakeOrSelectDialog")
            }
        }
    }

    override fun getIntentData(bundle: Bundle?) {
        val name =  bundle?.getString("SHOP_NAME")
        shopName = name.toString()
        shopImg = bundle?.getString("SHOP_IMG")
        val addr = bundle?.getString("ADDRESS")
        address = addr.toString()
        // getDouble returns 0.0 for a missing key, so a bundle without coordinates puts the shop
        // at 0,0 instead of failing.
        lat = bundle?.getDouble("LATITUDE")
        lon = bundle?.getDouble("LONGITUDE")

    }


}
