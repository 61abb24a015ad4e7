/*
 * Sends task-related requests for a task status screen and hands each outcome to the attached
 * IFragmentTaskStatusView. Every public method follows the same path: RequestParamSet builds the
 * parameters from the HttpCycleContext and the arguments, the RequestApi singleton sends them, and
 * an anonymous OnResponseCallback routes the three outcomes (success, result-code error, failure)
 * to a matching success or error method on the view. Each override calls its super method before
 * it touches the view. The presenter keeps no state of its own beyond the view from
 * BaseMvpPresenter, so the methods can be called in any order.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.AbandonTipsModel
import com.teldatro.model.task.TaskModel
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.iview.IFragmentTaskStatusView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class FragmentTaskStatusPresenter : BaseMvpPresenter<IFragmentTaskStatusView>() {
    /**
     * Nothing is prepared here, so the request methods depend only on the attached view and the
     * arguments of each call.
     */
    override fun initialize() {

    }

    /**
     * Requests one page of tasks of the given type for the user. pageNum and pageSize go unchanged
     * into the parameters, so the caller tracks which page comes next.
     */
    fun getTask(context: HttpCycleContext,userId: Int,type:Int,pageNum: Int,pageSize: Int){
        RequestApi.getInstance().getTaskList(RequestParamSet.getTaskListParams(context,userId,type,pageNum,pageSize),object : OnResponseCallback<TaskModel>(){
            override fun onSuccess(t: TaskModel) {
                super.onSuccess(t)
                // The safe call drops the result silently when no view is attached.
                view?.getTaskSuccess(t)
            }

            // The result code is ignored. This case and onFailure both pass only the message, so
            // the view gets the same getTaskError call for either kind of error.
            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.getTaskError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.getTaskError(errorMsg)
            }
        })
    }

    /**
     * Fetches the requirements of a single task and passes the whole TaskRequirementModel to the
     * view.
     */
    fun getTaskRequirement(context: HttpCycleContext,taskId: Int){
        RequestApi.getInstance().getTaskRequirement(RequestParamSet.getTaskRequirementParam(context,taskId),object : OnResponseCallback<TaskRequirementModel>(){
            override fun onSuccess(t: TaskRequirementModel) {
                super.onSuccess(t)
                view?.getTaskRequirementSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.getTaskRequirementError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.getTaskRequirementError(errorMsg)
            }
        })
    }

    /**
     * Sends a new status for a task along with latitude and longitude as strings. taskId is a
     * String here, unlike the Int ids of the other methods, and is passed on as it is.
     */
    fun updateTaskStatus(context: HttpCycleContext,taskStatus: Int,taskId: String,latitude: String,longitude: String){
        RequestApi.getInstance().updateTaskStatus(RequestParamSet.updateTaskStatusParam(context, taskStatus, taskId, latitude, longitude),object : OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)
                view?.updateTaskStatusSuccess()
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                // Only this method keeps the code on its error path. The result code string is
                // passed here, and onFailure turns its Int code into a string, so the view
                // receives a code in both cases; for example, errorCode 404 arrives as "404".
                view?.updateTaskStatusError(resultCode,errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.updateTaskStatusError(errorCode.toString(),errorMsg)
            }
        })
    }

    /**
     * Sends the two time strings for a task in whatever format the caller supplies. Success
     * carries no data to the view.
     */
    fun updateArriveTime(context: HttpCycleContext,taskId: Int,agentShopTime: String,reachStoreTime: String){
        RequestApi.getInstance().updateArrivalTime(RequestParamSet.updateArrivalTimeParam(context,taskId,agentShopTime,reachStoreTime),object : OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t: BaseNoDataResultModel?) {
                super.onSuccess(t)
                view?.updateArriveTimeSuccess()
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.updateArriveTimeError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.updateArriveTimeError(errorMsg)
            }
        })
    }

    /**
     * Sends a refuseClaim request for the task id and reports only success or the error message.
     */
    fun refuseClaim(context: HttpCycleContext,taskId: Int){
        RequestApi.getInstance().refuseClaim(RequestParamSet.refuseClaimParams(context,taskId),object : OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t: BaseNoDataResultModel?) {
                super.onSuccess(t)
                view?.refuseClaimSuccess()
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.refuseClaimError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.refuseClaimError(errorMsg)
            }
        })
    }

    /**
     * Fetches an AbandonTipsModel for the task and passes it to the view. This request does not
     * abandon the task; abandon below is a separate request.
     */
    fun abandonTips(context: HttpCycleContext,taskId: Int){
        RequestApi.getInstance().abandonTips(RequestParamSet.abandonTipsParams(context,taskId),object : OnResponseCallback<AbandonTipsModel>(){
            override fun onSuccess(t: AbandonTipsModel) {
                super.onSuccess(t)
                view?.abandonTipsSuccess(t)
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.abandonTipsError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.abandonTipsError(errorMsg)
            }
        })
    }

    /**
     * Sends the abandon request for the task id. The view is told only of success or the error
     * message.
     */
    fun abandon(context: HttpCycleContext,taskId: Int){
        RequestApi.getInstance().abandon(RequestParamSet.abandonParams(context,taskId),object : OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t: BaseNoDataResultModel?) {
                super.onSuccess(t)
                view?.abandonSuccess()
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.abandonError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.abandonError(errorMsg)
            }
        })
    }

    /**
     * Sends the task id with a latitude and longitude as strings. The reply is typed as
     * BaseNoDataResultModel, but the model object itself is passed to the view.
     */
    fun getDistancesByUserTaskId(context: HttpCycleContext,taskId: String,mLatitude: String,mLongitude: String){
        RequestApi.getInstance().getDistancesByUserTaskId(RequestParamSet.getDistancesByUserTaskIdParams(context,taskId,mLatitude, mLongitude),object : OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)
                view?.getDistancesSuccess(t)
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getDistancesError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getDistancesError(errorMsg)
            }
        })
    }

    /**
     * Sets the exam status of a user task to the given Int and reports only success or the error
     * message.
     */
    fun updateExamStatus(context: HttpCycleContext,userTaskId: Int,status: Int){
        RequestApi.getInstance().updateExamStatus(RequestParamSet.updateExamStatusParams(context,userTaskId,status),object : OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)
                view?.updateExamStatusSuccess()
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.updateExamStatusError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.updateExamStatusError(errorMsg)
            }
        })
    }
}
