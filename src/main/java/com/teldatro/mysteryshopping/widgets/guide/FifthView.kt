/*
 * Shows the guide page from layout view_new_guide_5 and calls callback when its animation is
 * tapped. The init block runs initialize(), which finds the animation under root and registers it
 * for clicks, so dealClickAction can match the tapped view against that field.
 */
package com.teldatro.mysteryshopping.widgets.guide

import android.app.Activity
import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.BaseCustomView

class FifthView(val activity: Activity, private var callback: (() -> Unit) = {}) : BaseCustomView(activity) {

    init {
        initialize()
    }

    private lateinit var lottieView: LottieAnimationView


    override fun initialize() {
        lottieView = root.findViewById(R.id.lottieView)
        setSomeOnClickListeners(lottieView)
    }

    override fun dealClickAction(v: View?) {
        // Any other or null view does nothing, and callback defaults to an empty lambda.
        when (v) {
            lottieView -> {
                callback.invoke()
            }
        }
    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun provideLayoutResourceID() = R.layout.view_new_guide_5

    override fun onDestroy() {
    }
}
