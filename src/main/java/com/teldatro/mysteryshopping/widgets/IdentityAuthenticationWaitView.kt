/*
 * Waiting screen for identity authentication whose one clickable text forwards taps to the
 * constructor callback; init runs initialize, which finds that text and passes it to
 * setSomeOnClickListeners, and dealClickAction answers its taps.
 */
package com.teldatro.mysteryshopping.widgets

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.teldatro.mysteryshopping.R
import com.teldatro.ui.base.BaseCustomView

class IdentityAuthenticationWaitView(activity: Activity,private val callback:()->Unit={}) :BaseCustomView(activity){

    private lateinit var tvUpdateAgain:TextView

    init {
        initialize()
    }


    override fun provideLayoutResourceID(): Int {
        return R.layout.view_identity_wait
    }

    override fun initialize() {
        tvUpdateAgain=getRoot().findViewById(R.id.tv_update_again)
        setSomeOnClickListeners(tvUpdateAgain)
    }

    override fun onDestroy() {

    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun dealClickAction(viewToClick: View) {
        when(viewToClick){
            tvUpdateAgain->{
                // Overwrites any value assigned to submitAgainCallback, so the constructor
                // callback is what runs on each tap.
                submitAgainCallback = callback
                submitAgainCallback()
            }
        }
    }

    var submitAgainCallback:()->Unit={}

}
