/*
 * Callbacks delivering user info, an earnings sum and a message count, each as a model on success
 * or a message on error.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.earnings.EarningsSumModel
import com.teldatro.model.msg.MsgCountModel
import com.teldatro.model.user.UserInfoModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IFragmentMineView : MvpView {
	fun getUserInfoSuccess(model: UserInfoModel)
	fun getUserInfoError(errorMsg: String)

	fun getEarningsSumSuccess(model: EarningsSumModel)
	fun getEarningsSumError(errorMsg: String)

	fun getMsgCountSuccess(model: MsgCountModel)
	fun getMsgCountError(errorMsg: String)
}
