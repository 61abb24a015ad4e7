/*
 * Shows a share panel filled from values stored by setContent and, when one of three buttons is
 * tapped, passes the caller's callback a share-type code plus a fresh image of the rl layout.
 * setContent has to run before initContentView, which reads the stored invite code, city and model
 * only once. If no model was stored, the invite code is still shown, but the logo list, city and
 * description are left unfilled. Each read of bitmap renders rl again, so every tap captures how
 * the panel looks at that moment.
 */
package com.teldatro.mysteryshopping.widgets

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.share.HomePageShareModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.task.RoundImageAdapter
import com.teldatro.utils.BitmapUtils
import com.teldatro.utils.ClickUtil
import com.teldatro.widget.dialog.TeldaTroTransparentDialogFragment

/**
 * 分享Dialog
 */
class ShareDialog(
        var activity: Activity,
        val callBack:(type:Int, bp:Bitmap) ->Unit = { _:Int,_:Bitmap ->}
): TeldaTroTransparentDialogFragment() {


    // Assigned only in initContentView; reading bitmap before then throws, because rl is a
    // lateinit property.
    private lateinit var rl: RelativeLayout

    /**
     * 初始化View
     */
    override fun initContentView(view: View) {
        val wechatFriend = view.findViewById<TextView>(R.id.tv_wechat)
        val friendCircle = view.findViewById<TextView>(R.id.tv_circle)
        val download = view.findViewById<TextView>(R.id.tv_download)
        val tvInviteCode = view.findViewById<TextView>(R.id.tv_invite_code)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        val tvCity = view.findViewById<TextView>(R.id.tv_city)
        val tvShareCityDesc = view.findViewById<TextView>(R.id.tv_share_city_desc)
        rl = view.findViewById(R.id.rl)
        // 分享类型: 1 微信好友, 2 朋友圈, 5 下载
        ClickUtil.setOnClickListener(arrayOf(friendCircle,download,wechatFriend)){
            // it is the tapped view, matched by identity against the three text views; the bitmap
            // is rendered at tap time, not at setup.
            when(it){
                wechatFriend -> {
                    callBack(1, bitmap)
                }
                friendCircle -> {
                    callBack(2, bitmap)
                }
                download -> {
                    callBack(5, bitmap)
                }
            }
        }
        tvInviteCode.text = mInviteCode
        // A local copy is needed because the field is a mutable var; an early return here skips
        // the city and description text.
        val shareModel = shareModel ?: return
        // The block runs only when shareLogo is non-null, and then lays the logos out in a
        // horizontal row.
        shareModel.shareLogo?.run {
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            val roundImageAdapter = RoundImageAdapter(activity)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = roundImageAdapter
            roundImageAdapter.refreshList(shareModel.shareLogo)

        }
        tvCity.text = mCity
        // Throws a NullPointerException if the model has no remainingPlaces value.
        val remainingPlaces = shareModel.remainingPlaces!!
        // Shown count never goes below 5: for example, 3 becomes 5, while 12 stays 12.
        val i = if (remainingPlaces < 5) 5 else remainingPlaces
        tvShareCityDesc.text = getString(R.string.str_share_city_desc,i,shareModel.singleReward)

    }

    private val bitmap:Bitmap
        get() = BitmapUtils.viewConversionBitmap(rl)


    private var mInviteCode: String = ""
    private var mCity: String = ""
    private var shareModel: HomePageShareModel? = null


    override fun getDialogContentResId(): Int = R.layout.dialog_share

   fun setContent(inviteCode: String?,city:String,homePageShareModel: HomePageShareModel) {
       // A null code becomes the literal text "null" through Kotlin's nullable toString.
       mInviteCode = inviteCode.toString()
       mCity = city
       shareModel = homePageShareModel
   }



}
