/*
 * Shows one guide step inflated from view_new_guide_16 with two tap targets: the Lottie animation
 * runs callback and the tv_jump text runs jumpCallback, each doing nothing unless the caller
 * passes one.
 */
package com.teldatro.mysteryshopping.widgets.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.BaseCustomView

@SuppressLint("ViewConstructor")
class SixteenthView(
    val activity: Activity,
    private var callback: () -> Unit = {},
    private var jumpCallback: () -> Unit = {}
) : BaseCustomView(activity) {

    private lateinit var lottieView: LottieAnimationView
    private lateinit var tvJump: TextView

    // Binds both views during construction, before dealClickAction compares incoming views against
    // them.
    init {
        initialize()
    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun provideLayoutResourceID(): Int {
        return R.layout.view_new_guide_16
    }

    override fun initialize() {
        lottieView = root.findViewById(R.id.lottieView)
        tvJump = root.findViewById(R.id.tv_jump)

        setSomeOnClickListeners(lottieView, tvJump)
    }

    override fun dealClickAction(v: View?) {
        // A null view returns early, and a view matching neither field is ignored.
        v ?: return
        when (v) {
            lottieView -> {
                callback()
            }
            tvJump -> {
                jumpCallback()
            }
        }
    }

    override fun onDestroy() {

    }

}
