/*
 * Loads and saves scene recordings for a user task and reports the outcomes to the attached view.
 * initSceneRecording fetches a list by userTaskId, and addSceneRecording sends a JSON string with
 * a submit flag. Both go through RequestParamSet and the shared RequestApi instance. Each callback
 * copies view into a local before the null check, so a null view drops the response.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.SceneRecordingModel
import com.teldatro.mysteryshopping.iview.ILeaveShopRecordView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

/**
 * 离店记录
 */
class ILeaveShopRecordPresenter : BaseMvpPresenter<ILeaveShopRecordView>() {

    override fun initialize() {
    }

    /**
     * If onSuccess is called with an empty list, it is forwarded to the view like any other list.
     */
    fun initSceneRecording(context:HttpCycleContext,userTaskId:Int){
        RequestApi.getInstance().initSceneRecording(RequestParamSet.initSceneRecordingParams(context,userTaskId),object : OnResponseCallback<List<SceneRecordingModel>>(){
            override fun onSuccess(list: List<SceneRecordingModel>) {
                super.onSuccess(list)
                // The local is named presenter but holds the view; reading view once means the
                // check and the call use the same reference.
                val presenter: ILeaveShopRecordView? = view
                if (presenter != null) {
                    presenter.initSceneRecordingSuccess(list)
                }
            }
            // Server-reported errors and transport failures both end in initSceneRecordingError
            // with only the message.
            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                val presenter: ILeaveShopRecordView? = view
                if (presenter != null) {
                    presenter.initSceneRecordingError(errorMsg)
                }
            }
            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                val presenter: ILeaveShopRecordView? = view
                if (presenter != null) {
                    presenter.initSceneRecordingError(errorMsg)
                }
            }

        })
    }

    /**
     * jsonSceneRecording may be null and is passed to the parameter builder unchanged, and so is
     * isSubmit. The same view callbacks fire whichever value isSubmit has.
     */
    fun addSceneRecording(context: HttpCycleContext, jsonSceneRecording: String?, isSubmit: Boolean){
        RequestApi.getInstance().addSceneRecording(RequestParamSet.addSceneRecordingParams(context,jsonSceneRecording,isSubmit),object : OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)
                val presenter: ILeaveShopRecordView? = view
                if (presenter != null) {
                    presenter.addSceneRecordingSuccess()
                }
            }
            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                val presenter: ILeaveShopRecordView? = view
                if (presenter != null) {
                    presenter.addSceneRecordingError(errorMsg)
                }
            }
            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                val presenter: ILeaveShopRecordView? = view
                if (presenter != null) {
                    presenter.addSceneRecordingError(errorMsg)
                }
            }

        })
    }
}
