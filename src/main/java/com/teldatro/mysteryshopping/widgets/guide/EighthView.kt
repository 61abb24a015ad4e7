/*
 * Shows the guide page from layout view_new_guide_8 and forwards taps: the animation calls
 * callback and the jump text calls jumpCallback. The init block runs initialize(), which finds
 * both views under root and registers them for clicks, so dealClickAction can match the tapped
 * view against these fields.
 */
package com.teldatro.mysteryshopping.widgets.guide

import android.app.Activity
import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.BaseCustomView

class EighthView(val activity: Activity, private var callback: (() -> Unit) = {}, private var jumpCallback: (() -> Unit) = {}) : BaseCustomView(activity) {

    init {
        initialize()
    }

    private lateinit var lottieView: LottieAnimationView
    private lateinit var tvJump: TextView


    override fun initialize() {
        lottieView = root.findViewById(R.id.lottieView)
        tvJump = root.findViewById(R.id.tv_jump)
        setSomeOnClickListeners(lottieView, tvJump)
    }

    override fun dealClickAction(v: View?) {
        // A null or unregistered view matches no branch and is ignored, and an omitted callback is
        // an empty lambda, so that tap does nothing.
        when (v) {
            lottieView -> {
                callback.invoke()
            }
            tvJump -> {
                jumpCallback.invoke()
            }
        }
    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun provideLayoutResourceID() = R.layout.view_new_guide_8

    override fun onDestroy() {
    }
}
