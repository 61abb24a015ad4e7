/*
 * Supplies view_new_guide_14 as its layout and connects two of its children to the constructor
 * callbacks: the Lottie animation view fires callback and the tvJump text view fires jumpCallback.
 * initialize runs from the init block, so both lateinit fields are set from root and registered
 * through setSomeOnClickListeners before dealClickAction compares clicks against them. Both
 * callbacks default to empty lambdas.
 */
package com.teldatro.mysteryshopping.widgets.guide

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.BaseCustomView

class FourteenthView(val activity: Activity,
                    private var callback: () -> Unit = {},
                    private var jumpCallback: () -> Unit = {}
) : BaseCustomView(activity) {

    private lateinit var lottieView: LottieAnimationView

    private lateinit var tvJump: TextView

    init {
        initialize()
    }

    override fun initialize() {
        lottieView = root.findViewById(R.id.lottieView)
        tvJump = root.findViewById(R.id.tv_jump)
        setSomeOnClickListeners(lottieView, tvJump)
    }

    // A null view or any unregistered view falls to the empty else branch, so no callback runs.
    override fun dealClickAction(v: View?) {
        when (v) {
            lottieView -> callback()
            tvJump -> {
                jumpCallback()
            }
            else -> {
            }
        }
    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun provideLayoutResourceID(): Int {
        return R.layout.view_new_guide_14
    }

    override fun onDestroy() {
    }

}
