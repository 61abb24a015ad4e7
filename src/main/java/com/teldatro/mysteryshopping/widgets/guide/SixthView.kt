/*
 * Shows one guide step inflated from view_new_guide_6 and hands a tap on its Lottie animation to
 * the caller's callback, which defaults to an empty lambda.
 */
package com.teldatro.mysteryshopping.widgets.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.BaseCustomView

@SuppressLint("ViewConstructor")
class SixthView(
    val activity: Activity,
    private var callback: () -> Unit = {}
) : BaseCustomView(activity) {

    private lateinit var lottieView: LottieAnimationView

    // Calls initialize during construction so lottieView is assigned before any comparison in
    // dealClickAction reads it.
    init {
        initialize()
    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun provideLayoutResourceID(): Int {
        return R.layout.view_new_guide_6
    }

    override fun initialize() {
        lottieView = root.findViewById(R.id.lottieView)

        setSomeOnClickListeners(lottieView)
    }

    override fun dealClickAction(v: View?) {
        // A null view stops here, and views other than lottieView match no branch.
        v ?: return
        when (v) {
            lottieView -> {
                callback()
            }
        }
    }

    override fun onDestroy() {

    }

}
