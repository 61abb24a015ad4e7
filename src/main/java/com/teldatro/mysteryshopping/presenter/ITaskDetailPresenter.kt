/*
 * Runs the server calls behind the task detail screen and routes each outcome back to the attached
 * ITaskDetailView. Each public method builds its parameters through RequestParamSet, sends them
 * through the shared RequestApi instance, and hands an anonymous OnResponseCallback that splits
 * the reply into a success path and an error path. Both onSuccessError and onFailure end on the
 * same view error method for that request. The presenter has no fields of its own, and nothing in
 * this class orders the calls. Results reach the view only through the nullable view property, so
 * nothing is delivered while no view is attached.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.iview.ITaskDetailView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

/**
 * 类名：ITaskDetailPresenter
 * 描述: 任务详情 Presenter
 */
class ITaskDetailPresenter : BaseMvpPresenter<ITaskDetailView>() {



    /**
     * 初始化
     */
    override fun initialize() {

    }

    /**
     * 获取任务详情
     */
    fun getUserTask(context: HttpCycleContext,userTaskId: Int) {
        // The method returns at once; the outcome arrives later through the callback below, typed
        // as TaskModel.Records.
        RequestApi.getInstance().getUserTask(RequestParamSet.getUserTaskParam(context,userTaskId),
          object : OnResponseCallback<TaskModel.Records>() {
              override fun onSuccess(t: TaskModel.Records) {
                  // In every branch of this class the base callback's own handling runs before the
                  // view is told.
                  super.onSuccess(t)
                  view?.getUserTaskSuccess(t)
              }

              override fun onSuccessError(resultCode: String?, errorMsg: String) {
                  super.onSuccessError(resultCode, errorMsg)
                  // resultCode is nullable here, and calling toString on a null String yields the
                  // text "null", so the view then receives "null" as the code rather than an empty
                  // value.
                  view?.getUserTaskError(resultCode.toString(), errorMsg)
              }

              override fun onFailure(errorCode: Int, errorMsg: String) {
                  super.onFailure(errorCode, errorMsg)
                  // The integer failure code is turned into text so both error branches share one
                  // view method with a string code; for example, 500 reaches the view as "500".
                  view?.getUserTaskError(errorCode.toString(), errorMsg)
              }
          }
        )
    }

    /**
     * 更新任务状态
     */
    fun updateTaskStatus(context: HttpCycleContext,taskStatus: Int,taskId: String,latitude: String,longitude: String) {
        // Latitude and longitude arrive as strings and are passed unchanged to the parameter
        // builder along with the new status value; nothing here checks or formats them.
        RequestApi.getInstance().updateTaskStatus(RequestParamSet.updateTaskStatusParam(context,taskStatus,taskId,latitude,longitude),
            object : OnResponseCallback<BaseNoDataResultModel>() {
                override fun onSuccess(t: BaseNoDataResultModel) {
                    super.onSuccess(t)
                    // The response body is not passed on, so the view only learns that the update
                    // went through.
                    view?.updateTaskStatusSuccess()
                }

                override fun onSuccessError(resultCode: String, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    // Unlike getUserTask, the result code is dropped and only the message reaches
                    // the view, so the view cannot tell a server-reported error from a failed
                    // request.
                    view?.updateTaskStatusError(errorMsg)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.updateTaskStatusError(errorMsg)
                }
            }
        )
    }

    /**
     * 更新到店时间
     */
    fun updateArriveTime(context: HttpCycleContext,taskId: Int, agentShopTime: String,reachStoreTime: String) {
        // taskId is an Int here, while updateTaskStatus takes it as a String; the two time strings
        // are forwarded exactly as given.
        RequestApi.getInstance().updateArrivalTime(RequestParamSet.updateArrivalTimeParam(context,taskId, agentShopTime,reachStoreTime),
            object : OnResponseCallback<BaseNoDataResultModel>() {
                // t is declared nullable in this override and is never read, so its value does not
                // change what the view is told.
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
            }
        )
    }

    /**
     * 根据usertaskId获取用户和店铺的距离
     */
    fun getDistancesByUserTaskId(context: HttpCycleContext,taskId: String, mLatitude:String,mLongitude: String) {
        RequestApi.getInstance().getDistancesByUserTaskId(RequestParamSet.getDistancesByUserTaskIdParams(context,taskId, mLatitude, mLongitude),
            object : OnResponseCallback<BaseNoDataResultModel>() {
                override fun onSuccess(t: BaseNoDataResultModel) {
                    super.onSuccess(t)
                    // Apart from getUserTask, this is the only success branch in this class that
                    // hands the response object itself to the view.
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
            }
        )
    }

    /**
     * 更新消息
     */
    fun updateMsg(context: HttpCycleContext,userId: Int, userTaskId: Int,type: Int) {
        // The three Ints are forwarded unchanged, and on success the view gets no data back.
        RequestApi.getInstance().updateMsg(RequestParamSet.updateMsgParams(context,userId, userTaskId,type),
            object : OnResponseCallback<BaseNoDataResultModel>() {
                override fun onSuccess(t: BaseNoDataResultModel) {
                    super.onSuccess(t)
                    view?.updateMsgSuccess()
                }

                override fun onSuccessError(resultCode: String, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    view?.updateMsgError(errorMsg)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.updateMsgError(errorMsg)
                }
            }
        )
    }

    /**
     * 更新考试状态
     */
    fun updateExamStatus(context: HttpCycleContext,userTaskId: Int,status: Int) {
        RequestApi.getInstance().updateExamStatus(RequestParamSet.updateExamStatusParams(context,userTaskId, status),
            object : OnResponseCallback<BaseNoDataResultModel>() {
                override fun onSuccess(t: BaseNoDataResultModel) {
                    super.onSuccess(t)
                    view?.updateExamStatusSuccess()
                }

                override fun onSuccessError(resultCode: String?, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    // As with the other updates, both error kinds reduce to the message alone.
                    view?.updateExamStatusError(errorMsg)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.updateExamStatusError(errorMsg)
                }
            }
        )
    }
}
