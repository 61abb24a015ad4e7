/*
 * Wraps an AMap location client. initLocation builds the client, gives it a continuous-location
 * option and attaches one listener, and startLocation begins updates. The first fix with error
 * code 0 is written into the companion longitude and latitude, passed to the registered callback,
 * and then stops the client. Failed fixes are reported with zero coordinates, and the client keeps
 * running at the set interval. Call initLocation before startLocation, because start and stop do
 * nothing while the client is null. destroyLocation releases the client, so initLocation must run
 * again before reuse.
 */
package com.teldatro.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

/**
 *  @Description:   高德地图定位工具类
 */
class AMapLocationUtil(private val mContext: Context) {
    /**
     * 定位结果回调
     */
    private var mOnCallBackListener: CallBackListener? = null;

    /**
     * 声明AMapLocationClient类对象
     */
    private var locationClient: AMapLocationClient? = null

    /**
     * 声明mLocationOption对象
     */
    private var locationOption: AMapLocationClientOption? = null

    /**
     * Reuses an existing client but always replaces its option, so a second call picks up the
     * network state at that moment.
     */
    fun initLocation() {
        if (locationClient == null) {
            locationClient = AMapLocationClient(mContext)
        }

        //初始化定位参数
        locationOption = getDefaultOption()

        if (locationClient != null) {
            locationClient!!.setLocationOption(locationOption)
            //设置定位监听
            locationClient!!.setLocationListener(locationListener)
        }

    }

    /**
     * 默认的定位参数
     */
    private fun getDefaultOption(): AMapLocationClientOption {
        val option = AMapLocationClientOption()

        // Uses high-accuracy mode when a network is available and device-sensor-only mode
        // otherwise; GPS-first is set on both paths.
        if (NetUtils.isNetworkAvailable(mContext)) {
            //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            option.isGpsFirst = true
        } else {
            option.locationMode = AMapLocationClientOption.AMapLocationMode.Device_Sensors
            option.isGpsFirst = true
        }
        //可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效

        option.httpTimeOut = 30000
        //可选，设置定位间隔。默认为2秒
        option.interval = 2000
        //可选，设置是否返回逆地理地址信息。默认是true
        option.isNeedAddress = true
        //可选，设置是否单次定位。默认是false
        option.isOnceLocation = false
        //可选，设置是否等待设备wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        option.isOnceLocationLatest = false
        //定位请求协议HTTP或HTTPS
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        //可选，设置是否使用传感器
        option.isSensorEnable = true
        //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        option.isWifiScan = true
        //可选，设置是否使用缓存定位，默认为false
        option.isLocationCacheEnable = true
        return option
    }


    /**
     * MARK: 定位监听   **
     */
    private val locationListener = AMapLocationListener { location ->

        if (location != null) {
            // Error code 0 means success. Any other code goes to locationFailure without stopping
            // the client, so with the 2000 ms interval a failure may be reported on each attempt
            // until one succeeds.
            if (location.errorCode == 0) {
                //定位成功
                longitude = location.longitude
                latitude = location.latitude

                // Callers receive the district as the address, not a full address.
                val address = location.district

                locationSuccess(longitude, latitude, location, address)

                // Stops after the first success even though the option is continuous, so each
                // startLocation gives the caller one successful fix.
                stopLocation()
            } else {
                locationFailure(location)
            }
        }


    }

    /**
     * Reports failure with 0.0 coordinates and an empty address; the caller reads the cause from
     * the passed location.
     */
    private fun locationFailure(aMapLocation: AMapLocation) {
        if (mOnCallBackListener != null)
            mOnCallBackListener!!.onCallBack(0.0, 0.0, aMapLocation, false, "")
    }

    private fun locationSuccess(
        longitude: Double,
        latitude: Double,
        aMapLocation: AMapLocation,
        address: String
    ) {

        if (mOnCallBackListener != null) {
            mOnCallBackListener!!.onCallBack(
                longitude,
                latitude,
                aMapLocation,
                true,
                address
            )
        }
    }

    /**
     * 设置回调
     */
    fun setOnCallBackListener(listener: CallBackListener?) {
        // With a null listener, results are dropped, but successful fixes still update the
        // companion coordinates.
        mOnCallBackListener = listener

    }

    fun interface CallBackListener {

        /**
         * @param aMapLocation  定位失败，则根据错误码aMapLocation.getErrorInfo()进行排查
         * @param address       该字段只有在定位成功时才有效
         */
        fun onCallBack(
            longitude: Double,
            latitude: Double,
            aMapLocation: AMapLocation?,
            isSuccess: Boolean,
            address: String?
        )
    }


    /**
     * 开始定位
     */
    fun startLocation() {

        if (locationClient != null) {
            locationClient!!.startLocation()
        }
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        if (locationClient != null) {
            locationClient!!.stopLocation()
        }

    }

    /**
     * 销毁定位
     */
    fun destroyLocation() {
        // Both fields are nulled after onDestroy, so a later initLocation creates a fresh client
        // instead of reusing the destroyed one.
        if (locationClient != null) {
            locationClient!!.onDestroy()
            locationClient = null
            locationOption = null
        }
    }

    /**
     * Shared by every instance: holds the last successful fix from any instance and stays 0.0
     * until one arrives.
     */
    companion object {
        /**
         *   经度
         */
        var longitude: Double = 0.0
            get() = field
            set(value) {
                field = value
            }

        /**
         *   纬度
         */
        var latitude: Double = 0.0
            get() = field
            set(value) {
                field = value
            }

    }
}
