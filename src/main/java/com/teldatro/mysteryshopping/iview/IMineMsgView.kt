/*
 * Callbacks for loading the message list and count, updating a message, and adding coins, each a
 * success and error pair.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.msg.MineMsgModel
import com.teldatro.model.msg.MsgCountModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IMineMsgView : MvpView {

	fun getMsgListSuccess(model: MineMsgModel)
	fun getMsgListError(errorMsg: String)

	fun getMsgCountSuccess(model: MsgCountModel)
	fun getMsgCountError(errorMsg: String)

	fun updateMsgSuccess()
	fun updateMsgError(errorMsg: String)

	fun addCoinSuccess()
	fun addCoinError(errorMsg: String)
}
