/*
 * Inflates a guide layout that holds an animation view and a jump label, and passes a tap on
 * either one to its own caller-supplied callback. The init block calls initialize at construction,
 * so both views are found and get click listeners before the object is returned.
 */
package com.teldatro.mysteryshopping.widgets.guide

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.BaseCustomView

class TwelfthView(val activity: Activity,
                  private val callback: () -> Unit = {},
                  private val jumpCallback: () -> Unit = {}) : BaseCustomView(activity) {
    private lateinit var lottieView: LottieAnimationView
    private lateinit var tvJump: TextView

    init {
        initialize()
    }

    override fun provideLayoutResourceID(): Int {
        return R.layout.view_new_guide_12
    }

    override fun initialize() {
        lottieView = getRoot().findViewById(R.id.lottieView)
        tvJump = getRoot().findViewById(R.id.tv_jump)

        setSomeOnClickListeners(lottieView, tvJump)
    }

    override fun dealClickAction(v: View?) {
        // The clicked view is matched against the two stored views, so a click on any other view
        // does nothing.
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

    // This view holds nothing that needs releasing.
    override fun onDestroy() {

    }
}
