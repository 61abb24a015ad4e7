/*
 * Before a share, checks that the app for the requested share type is installed, and shows a toast
 * and returns when it is not. Type 1 checks CommonUtils.isWechatInstalled, type 3 checks
 * CommonUtils.isQQInstalled, and any other type skips the check.
 */
package com.teldatro.utils

import android.app.Activity

import com.teldatro.lib_common.R

object ShareUtils {


    /**
     * 执行分享操作
     *
     * @param activity
     * @param shareContent
     * @param shareType     分享类型
     */
    private fun processShare(activity: Activity, shareContent: String, shareType: Int) {
        when (shareType) {

            1 -> {
                //检测用户手机是否安装微信
                if (!CommonUtils.isWechatInstalled()) {
                    ToastUtil.showToast(activity, activity.getString(R.string.your_phone_does_not_install_wechat))
                    return
                }
            }

            3 -> {
                //检测用户手机是否安装QQ
                if (!CommonUtils.isQQInstalled()) {
                    ToastUtil.showToast(activity, activity.getString(R.string.your_phone_does_not_install_qq))
                    return
                }
            }

        }
    }


}
