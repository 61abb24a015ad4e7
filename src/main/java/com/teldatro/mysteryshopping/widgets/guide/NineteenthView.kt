/*
 * Supplies view_new_guide_19 as its layout and runs callback when its Lottie animation view is
 * clicked; callback defaults to an empty lambda. The init block calls initialize, which finds
 * lottieView in root and registers it through setSomeOnClickListeners, so the field is set before
 * any click is compared.
 */
package com.teldatro.mysteryshopping.widgets.guide

import android.app.Activity
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.BaseCustomView

class NineteenthView(val activity: Activity,
                    private var callback: () -> Unit = {}
) : BaseCustomView(activity) {
    private lateinit var lottieView: LottieAnimationView
    init {
        initialize()
    }

    override fun initialize() {
        lottieView = root.findViewById(R.id.lottieView)

        setSomeOnClickListeners(lottieView)
    }

    // Only an equal match with lottieView fires the callback; null and other views do nothing.
    override fun dealClickAction(v: View?) {
        when (v) {
            lottieView -> callback()
        }
    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun provideLayoutResourceID(): Int {
        return R.layout.view_new_guide_19
    }

    override fun onDestroy() {
    }

}
