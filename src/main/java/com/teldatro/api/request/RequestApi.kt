/*
 * Turns each server call the app makes into one method on a single shared RequestApi object. Every
 * method hands its nullable form params and typed callback to
 * httpRequestLoader.postFormParseRequest, together with a fixed relative path under
 * /shopweb-detect-customer and a model class, and returns whatever that call returns. The class
 * argument matches the callback's type argument, or for list callbacks the element type, so the
 * loader and the callback agree on the result shape. Apart from the lazily built singleton,
 * nothing is stored here, and nothing here enforces an order between calls. Each path string is
 * written out in full, so changing the shared prefix means editing every method.
 */
package com.teldatro.api.request

import com.oblaria.okhttplib.okhttp.OkHttpRequestParams
import com.teldatro.api.BaseApi
import com.teldatro.api.OnResponseCallback
import com.teldatro.model.city.CityModel
import com.teldatro.model.coin.GoldenCoinDetailModel
import com.teldatro.model.coin.GoldenCoinModel
import com.teldatro.model.credit.CreditCurveModel
import com.teldatro.model.credit.CreditDetailModel
import com.teldatro.model.credit.CreditModel
import com.teldatro.model.earnings.EarningsDetailModel
import com.teldatro.model.earnings.EarningsSumModel
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.model.login.RefreshTokenModel
import com.teldatro.model.msg.MineMsgModel
import com.teldatro.model.msg.MsgCountModel
import com.teldatro.model.recommend.RecommendNewModel
import com.teldatro.model.recommend.ShopDetectRuleModel
import com.teldatro.model.region.RegionModel
import com.teldatro.model.report.InitReportModel
import com.teldatro.model.share.HomePageShareModel
import com.teldatro.model.task.AbandonTipsModel
import com.teldatro.model.task.SceneRecordingModel
import com.teldatro.model.task.ShopTimeInfoModel
import com.teldatro.model.task.TaskLogModel
import com.teldatro.model.task.TaskModel
import com.teldatro.model.task.TaskReportModel
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.model.task.TaskSignModel
import com.teldatro.model.training.TrainingModel
import com.teldatro.model.update.ForceUpdateModel
import com.teldatro.model.user.AlreadyVerifyIdentityModel
import com.teldatro.model.user.IdentifyUserInfoModel
import com.teldatro.model.user.PayAuthenticationModel
import com.teldatro.model.user.UserInfoModel
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

/**
 * The private constructor leaves the companion as the only place that builds an instance, so every
 * caller shares one object and the httpRequestLoader it reaches.
 */
class RequestApi private constructor() : BaseApi() {

    /**
     * Token refresh parses into RefreshTokenModel rather than LoginModel, so its callback handles
     * a different shape from the login calls below.
     */
    fun refreshToken(params: OkHttpRequestParams?, callback: OnResponseCallback<RefreshTokenModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/reFreshToken", params, RefreshTokenModel::class.java, callback)

    /**
     * The callback is typed BaseNoDataResultModel, the result class shared by every call in this
     * class that has no dedicated response model.
     */
    fun getVerificationCode(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/getAuthCode", params, BaseNoDataResultModel::class.java, callback)

    fun closeAccount(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/closeAccount", params, BaseNoDataResultModel::class.java, callback)

    /**
     * The path asks about registration (checkMobilePhoneRegister) while the method name speaks of
     * binding, so match server behaviour by the path string.
     */
    fun checkMobileBind(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/checkMobilePhoneRegister", params, BaseNoDataResultModel::class.java, callback)

    /**
     * This call and the next one answer with LoginModel, the same type as login, thirdLogin and
     * loginByMobilePhone, so one LoginModel handler can serve all of these flows.
     */
    fun bindMobilePhone(params: OkHttpRequestParams?, callback: OnResponseCallback<LoginModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/bindMobilePhone", params, LoginModel::class.java, callback)

    fun alipayRelevancyUser(params: OkHttpRequestParams?, callback: OnResponseCallback<LoginModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/alipayRelevancyUser", params, LoginModel::class.java, callback)

    /**
     * Unlike the login variants, registering yields only a BaseNoDataResultModel, so this callback
     * receives no LoginModel.
     */
    fun register(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/register", params, BaseNoDataResultModel::class.java, callback)

    fun login(params: OkHttpRequestParams?, callback: OnResponseCallback<LoginModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/login", params, LoginModel::class.java, callback)

    fun thirdLogin(params: OkHttpRequestParams?, callback: OnResponseCallback<LoginModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/thirdLogin", params, LoginModel::class.java, callback)

    /**
     * Nothing in this method adds a token for logOutByToken, so anything that identifies the
     * session has to arrive through params or be added by the loader.
     */
    fun logOut(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/logOutByToken", params, BaseNoDataResultModel::class.java, callback)

    /**
     * The path keeps the lower-case 'm' in loginBymobilePhone. URL paths are case-sensitive, so
     * the literal must not be normalised.
     */
    fun loginByMobilePhone(params: OkHttpRequestParams?, callback: OnResponseCallback<LoginModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/loginBymobilePhone", params, LoginModel::class.java, callback)

    fun forgetPassword(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/forgetPassword", params, BaseNoDataResultModel::class.java, callback)

    /**
     * The method name and the path name differ here, because it posts to users/modifyPassword.
     * Search by the path when you match it against server logs.
     */
    fun updatePassword(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/modifyPassword", params, BaseNoDataResultModel::class.java, callback)

    fun verifyIdentity(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/verifyIdentity", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Posts to a certificate-verification path under users/ and, like verifyIdentity above, yields
     * only BaseNoDataResultModel.
     */
    fun aliPayAuth(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/alipayUserCertdocCertverify", params, BaseNoDataResultModel::class.java, callback)

    fun getUserInfo(params: OkHttpRequestParams?, callback: OnResponseCallback<UserInfoModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/getUserInfo", params, UserInfoModel::class.java, callback)

    /**
     * Verification details come back as IdentifyUserInfoModel. This type is separate from the
     * UserInfoModel of getUserInfo and the AlreadyVerifyIdentityModel of getAlreadyVerifyIdentity,
     * so each needs its own callback type.
     */
    fun getVerifyIdentityInfo(params: OkHttpRequestParams?, callback: OnResponseCallback<IdentifyUserInfoModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/getBankOrAlipayVerifyIdentityInfo", params, IdentifyUserInfoModel::class.java, callback)

    fun updateUserInfo(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/updateUserInfo", params, BaseNoDataResultModel::class.java, callback)

    /**
     * This detail call and getEarningsSum further down both live under earnings/, but they parse
     * into different models. Here the callback takes EarningsDetailModel as a single object, not a
     * list.
     */
    fun getEarningsDetail(params: OkHttpRequestParams?, callback: OnResponseCallback<EarningsDetailModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/earnings/getEarningsDetails", params, EarningsDetailModel::class.java, callback)

    /**
     * The current score arrives as one CreditModel, while the curve and detail calls below take
     * list callbacks with element classes.
     */
    fun getCredit(params: OkHttpRequestParams?, callback: OnResponseCallback<CreditModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/credit/getCurrentUserCreditScore", params, CreditModel::class.java, callback)

    /**
     * The class argument is the list element type, CreditCurveModel, while the callback is typed
     * List<CreditCurveModel>. List endpoints keep this pairing of element class with list
     * callback; passing a list class here would not compile against the element-typed pattern used
     * throughout.
     */
    fun getCreditScoreCurve(params: OkHttpRequestParams?, callback: OnResponseCallback<List<CreditCurveModel>>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/credit/recentCreditCurve", params, CreditCurveModel::class.java, callback)

    /**
     * Same as the curve call: the element class CreditDetailModel is paired with a List
     * callback.
     */
    fun getCreditDetail(params: OkHttpRequestParams?, callback: OnResponseCallback<List<CreditDetailModel>>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/credit/creditCurveDetail", params, CreditDetailModel::class.java, callback)

    /**
     * Despite its name, this is the call that posts to coin/getSignIn and parses into
     * GoldenCoinModel. getSignIn further down posts to coin/SignIn.
     */
    fun getCoinInfo(params: OkHttpRequestParams?, callback: OnResponseCallback<GoldenCoinModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/coin/getSignIn", params, GoldenCoinModel::class.java, callback)

    /**
     * Element class GoldenCoinDetailModel paired with a List callback, as with the other
     * list endpoints.
     */
    fun getGoldenCoinDetail(params: OkHttpRequestParams?, callback: OnResponseCallback<List<GoldenCoinDetailModel>>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/coin/getCoinDetail", params, GoldenCoinDetailModel::class.java, callback)

    /**
     * Posts to coin/SignIn, not coin/getSignIn, because the method name matches the other path. Go
     * by the string. It yields only BaseNoDataResultModel.
     */
    fun getSignIn(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/coin/SignIn", params, BaseNoDataResultModel::class.java, callback)

    fun getEarningsSum(params: OkHttpRequestParams?, callback: OnResponseCallback<EarningsSumModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/earnings/getEarningsSum", params, EarningsSumModel::class.java, callback)

    fun getMsgCount(params: OkHttpRequestParams?, callback: OnResponseCallback<MsgCountModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/msg/getMsgCount", params, MsgCountModel::class.java, callback)

    /**
     * home/homePageRecommend is handled as a list: RecommendNewModel is the element class for a
     * List<RecommendNewModel> callback.
     */
    fun getRecommend(params: OkHttpRequestParams?, callback: OnResponseCallback<List<RecommendNewModel>>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/home/homePageRecommend", params, RecommendNewModel::class.java, callback)

    fun getHomePageShare(params: OkHttpRequestParams?, callback: OnResponseCallback<HomePageShareModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/home/homePageShare", params, HomePageShareModel::class.java, callback)

    /**
     * Maps to home/applyBusinessArea. cancelSignUp below undoes it through the matching
     * cancelBusinessArea path.
     */
    fun signUp(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/home/applyBusinessArea", params, BaseNoDataResultModel::class.java, callback)

    fun cancelSignUp(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/home/cancelBusinessArea", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Keep the lower-case 'd' in getShopDetectRuleBydetectId exactly as written, because the path
     * is matched case-sensitively.
     */
    fun getShopDetectRule(params: OkHttpRequestParams?, callback: OnResponseCallback<ShopDetectRuleModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/home/getShopDetectRuleBydetectId", params, ShopDetectRuleModel::class.java, callback)

    /**
     * List endpoint for cities: CityModel is the element class and the callback takes
     * List<CityModel>.
     */
    fun getCity(params: OkHttpRequestParams?, callback: OnResponseCallback<List<CityModel>>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/home/getXzqhCity", params, CityModel::class.java, callback)

    /**
     * List endpoint for regions under the same home/ segment. RegionModel is the element class for
     * a List<RegionModel> callback.
     */
    fun getRegion(params: OkHttpRequestParams?, callback: OnResponseCallback<List<RegionModel>>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/home/getXzqhRegion", params, RegionModel::class.java, callback)

    /**
     * Uses the same RecommendNewModel class as getRecommend, but here the callback takes one
     * object, not a list. Keep the callback type in step with what this path returns, and keep the
     * lower-case 'h' in gethomePageRecommendByRegion.
     */
    fun getRegionTask(params: OkHttpRequestParams?, callback: OnResponseCallback<RecommendNewModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/home/gethomePageRecommendByRegion", params, RecommendNewModel::class.java, callback)

    /**
     * Push registration posts to its own path segment, outside home/ and task/, and yields only
     * BaseNoDataResultModel.
     */
    fun registerPushInfo(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/jpush/saveJPush", params, BaseNoDataResultModel::class.java, callback)

    /**
     * The task list arrives as one TaskModel rather than through a List callback. The single-task
     * call below uses the nested TaskModel.Records type instead.
     */
    fun getTaskList(params: OkHttpRequestParams?, callback: OnResponseCallback<TaskModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/getUserTaskList", params, TaskModel::class.java, callback)

    /**
     * A single task parses into TaskModel.Records, the class nested in the TaskModel that
     * getTaskList returns, so both calls must change together if that nesting moves.
     */
    fun getUserTask(params: OkHttpRequestParams?, callback: OnResponseCallback<TaskModel.Records>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/getUserTask", params, TaskModel.Records::class.java, callback)

    fun updateTaskStatus(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/updateTaskStatus", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Although it is named as a getter, this call's callback is typed BaseNoDataResultModel, the
     * same type as the write calls.
     */
    fun getDistancesByUserTaskId(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/getDistancesByUserTaskId", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Task demand parses into TaskRequirementModel. The method name uses "requirement" while the
     * path says getTaskDemand.
     */
    fun getTaskRequirement(params: OkHttpRequestParams?, callback: OnResponseCallback<TaskRequirementModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/getTaskDemand", params, TaskRequirementModel::class.java, callback)

    fun updateArrivalTime(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/updateArrivalTime", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Maps to task/refusedClaimedTask and yields only BaseNoDataResultModel.
     */
    fun refuseClaim(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/refusedClaimedTask", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Posts to task/giveupTask. abandonTips below reads the matching giveupTaskTips path.
     */
    fun abandon(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/giveupTask", params, BaseNoDataResultModel::class.java, callback)

    /**
     * The tips for giving up a task come back as AbandonTipsModel, separate from the plain result
     * of abandon itself.
     */
    fun abandonTips(params: OkHttpRequestParams?, callback: OnResponseCallback<AbandonTipsModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/giveupTaskTips", params, AbandonTipsModel::class.java, callback)

    /**
     * Report calls are split across two path segments. This call and submitReport go to users/,
     * while initReport, initNewReport and addReport go to report/.
     */
    fun getUserReport(params: OkHttpRequestParams?, callback: OnResponseCallback<TaskReportModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/getReport", params, TaskReportModel::class.java, callback)

    fun getTaskLog(params: OkHttpRequestParams?, callback: OnResponseCallback<TaskLogModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/getUserTaskLog", params, TaskLogModel::class.java, callback)

    fun submitReport(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/saveReport", params, BaseNoDataResultModel::class.java, callback)

    /**
     * initReport and initNewReport both parse into InitReportModel, so a screen can handle either
     * result with one callback type.
     */
    fun initReport(params: OkHttpRequestParams?, callback: OnResponseCallback<InitReportModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/report/initReport", params, InitReportModel::class.java, callback)

    fun initNewReport(params: OkHttpRequestParams?, callback: OnResponseCallback<InitReportModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/report/newReport", params, InitReportModel::class.java, callback)

    /**
     * Posts to report/addReport, not to the users/saveReport path that submitReport uses. Only
     * BaseNoDataResultModel comes back.
     */
    fun addReport(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/report/addReport", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Fetches training/getArticleList into TrainingModel. readArticle below uses getArticleDetails
     * under the same training/ segment.
     */
    fun getLatest(params: OkHttpRequestParams?, callback: OnResponseCallback<TrainingModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/training/getArticleList", params, TrainingModel::class.java, callback)

    /**
     * Posts to getArticleDetails, yet the callback is typed BaseNoDataResultModel, so this call
     * parses no article model.
     */
    fun readArticle(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/training/getArticleDetails", params, BaseNoDataResultModel::class.java, callback)

    /**
     * List endpoint: SceneRecordingModel is the element class and the callback receives
     * List<SceneRecordingModel>.
     */
    fun initSceneRecording(params: OkHttpRequestParams?, callback: OnResponseCallback<List<SceneRecordingModel>>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/report/initSceneRecording", params, SceneRecordingModel::class.java, callback)

    /**
     * Posts to report/addSceneRecording, the write partner of initSceneRecording above. Only
     * BaseNoDataResultModel comes back.
     */
    fun addSceneRecording(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/report/addSceneRecording", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Posts to task/saveUpdateRetroactive. getUserResidueRetroactiveNum below reads from a path of
     * the same family.
     */
    fun applyRetroactive(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/saveUpdateRetroactive", params, BaseNoDataResultModel::class.java, callback)

    /**
     * This is the only call here whose class argument is String, paired with
     * OnResponseCallback<String>, so the callback is typed to text rather than to a model object.
     */
    fun getUserResidueRetroactiveNum(
        params: OkHttpRequestParams?,
        callback: OnResponseCallback<String>
    ) = httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/getUserResidueRetroactiveNum", params, String::class.java, callback)

    /**
     * Shop time details parse into ShopTimeInfoModel from task/getShopTimeInfo.
     */
    fun getShopTimeInfo(params: OkHttpRequestParams?, callback: OnResponseCallback<ShopTimeInfoModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/getShopTimeInfo", params, ShopTimeInfoModel::class.java, callback)

    /**
     * This read pairs with updatePayAuthentication below, which writes to the same users/ resource
     * and returns only BaseNoDataResultModel.
     */
    fun getPayAuthentication(params: OkHttpRequestParams?, callback: OnResponseCallback<PayAuthenticationModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/getPayAuthentication", params, PayAuthenticationModel::class.java, callback)

    fun updatePayAuthentication(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/updatePayAuthentication", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Messages parse into MineMsgModel from msg/getMsg. getMsgCount above and updateMsg below use
     * the same msg/ segment.
     */
    fun getMsgList(params: OkHttpRequestParams?, callback: OnResponseCallback<MineMsgModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/msg/getMsg", params, MineMsgModel::class.java, callback)

    fun updateMsg(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/msg/updateMsg", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Posts to users/getAppVersion and parses into ForceUpdateModel, so the method name matches
     * neither the path nor the model.
     */
    fun getUpdate(params: OkHttpRequestParams?, callback: OnResponseCallback<ForceUpdateModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/getAppVersion", params, ForceUpdateModel::class.java, callback)

    fun getAlreadyVerifyIdentity(params: OkHttpRequestParams?, callback: OnResponseCallback<AlreadyVerifyIdentityModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/getAlreadyVerifyIdentity", params, AlreadyVerifyIdentityModel::class.java, callback)

    /**
     * Exam status is written through task/updateExamStatus, not a users/ path, and only
     * BaseNoDataResultModel comes back.
     */
    fun updateExamStatus(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/updateExamStatus", params, BaseNoDataResultModel::class.java, callback)

    /**
     * Posts to task/taskSign and parses into TaskSignModel.
     */
    fun getTaskSign(params: OkHttpRequestParams?, callback: OnResponseCallback<TaskSignModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/task/taskSign", params, TaskSignModel::class.java, callback)

    /**
     * The two gt calls share the gt/open/ prefix. This one yields GtApi1Model, and gtRegister2,
     * which posts to sendValidateCode, yields only BaseNoDataResultModel.
     */
    fun gtRegister(params: OkHttpRequestParams?, callback: OnResponseCallback<GtApi1Model>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/gt/open/register", params, GtApi1Model::class.java, callback)

    fun gtRegister2(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/gt/open/sendValidateCode", params, BaseNoDataResultModel::class.java, callback)

    /**
     * The method name and the path differ: this posts to users/openAppPermissions and yields only
     * BaseNoDataResultModel.
     */
    fun addCoin(params: OkHttpRequestParams?, callback: OnResponseCallback<BaseNoDataResultModel>) =
        httpRequestLoader.postFormParseRequest("/shopweb-detect-customer/users/openAppPermissions", params, BaseNoDataResultModel::class.java, callback)

    companion object {

        // The getter gets another JVM name so that getInstance() below, the accessor Java and
        // most Kotlin callers use, does not clash with it.
        @get:JvmName("instanceValue")
        @JvmStatic
        val instance: RequestApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Runs once, on the first read of instance or the first getInstance() call.
            // SYNCHRONIZED makes concurrent first reads wait on one lock, so only one RequestApi
            // is built, and later reads return that object without running this block again.
            RequestApi()
        }

        // A plain function that returns instance, so callers get the same object either way. With
        // the getter renamed, Java sees both instanceValue() and getInstance() as static methods
        // on RequestApi.
        @JvmStatic
        fun getInstance(): RequestApi = instance
    }

}
