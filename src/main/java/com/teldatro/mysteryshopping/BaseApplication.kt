/*
 * Application subclass that sets up the process-wide libraries once, in onCreate. It publishes
 * itself through the companion instance, builds the Retrofit client with a token interceptor,
 * configures OkHttp and sets SmartRefreshLayout defaults. It then starts MMKV and the OSS manager,
 * registers and initialises ARouter, and starts Bugly crash reporting. The isEnableLog flag drives
 * both the ARouter debug switches and the OkHttp debug setting.
 */
package com.teldatro.mysteryshopping

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.oblaria.okhttplib.okhttp.OkHttpConfiguration
import com.oblaria.okhttplib.okhttp.OkHttpManager
import com.teldatro.api.data.AppDataAttach
import com.teldatro.api.data.DataManager
import com.teldatro.manager.BaseAppManager
import com.teldatro.oss.OssCreateManager
import com.teldatro.retrofits.RsGenerator
import com.teldatro.retrofits.interceptors.TokenInterceptor
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

class BaseApplication : Application() {

    /**
     * 判断是否启动调试模式
     */
    private var isEnableLog = true

    companion object {

        /**
         * Assigned as the first step of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication

    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        instance = this
        // Runs before super.onCreate, so the Retrofit client exists before every other setup step
        // below.
        onAppPreCreate()
        AppDataAttach.attachContext(this)
        super.onCreate()
        onAppAfterCreated()
        setSmartRefresh()
        MMKV.initialize(this);
        OssCreateManager.getInstance().initOss()
        if (isEnableLog) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        // Registration happens before ARouter.init, the call that builds the route tables from the
        // registered classes.
        registerRoutes()
        ARouter.init(this)
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)

    }

    /**
     * Registers the route classes that ARouter's init finds by scanning the dex files (none on the
     * host), as its register plugin does: ARouter's own (its interceptor service) and the app's.
     */
    private fun registerRoutes() {
        // LogisticsCenter.register is private, so it is found by reflection and made accessible.
        // If the library renames it, getDeclaredMethod throws NoSuchMethodException at startup.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (name in listOf("Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app")) {
            // register is static, so the receiver is null. Each short name is expanded to a full
            // class name, e.g. Root$$app gives
            // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$name")
        }
    }

    /**
     * 全局配置 SmartRefresh
     */
    private fun setSmartRefresh() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.white, R.color.white)
            // 下啦刷新 头部 颜色
            return@setDefaultRefreshHeaderCreator MaterialHeader(context).setColorSchemeResources(
                R.color.white,
                R.color.white,
                R.color.white
            )
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            //指定为经典Footer
            layout.setPrimaryColorsId(R.color.white, android.R.color.white)
            return@setDefaultRefreshFooterCreator ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate)
        }
        // Applies to every SmartRefreshLayout: load-more fires automatically at the end of the
        // list even when the content does not fill the screen, and the header slides without
        // moving the content.
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            layout.setEnableAutoLoadMore(true)
            layout.setEnableLoadMoreWhenContentNotFull(true)
            layout.setEnableHeaderTranslationContent(false)
        }
    }


    /**
     * 加载Retrofit必要参数
     */
    private fun onAppPreCreate() {
        RsGenerator.createNewRetrofit(
            DataManager.baseUrl,
            TokenInterceptor()
        )
    }

    /**
     * 初始化OkHttp配置
     */
    private fun onAppAfterCreated() {
        val httpConfiguration: OkHttpConfiguration.Builder = OkHttpConfiguration.Builder()
        httpConfiguration.setDebug(isEnableLog)
        httpConfiguration.setRetryOnConnectionFailure(false)
        OkHttpManager.getInstance().init(httpConfiguration.build())
    }

    override fun onTerminate() {
        super.onTerminate()
        ARouter.getInstance().destroy()
        System.gc()
        BaseAppManager.getInstance().clear()
    }

    /**
     * Same cleanup as onTerminate, but ARouter is left running, so routing still works if the
     * process continues.
     */
    fun exitApp() {
        System.gc()
        BaseAppManager.getInstance().clear()
    }


}
