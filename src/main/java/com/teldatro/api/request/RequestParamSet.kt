/*
 * Builds the form-body parameter sets for the app's HTTP API calls, with one builder method per
 * endpoint. Every builder except registerPushInfoParams starts from getBaseParams with the
 * caller's HttpCycleContext and stores the result in the inherited params field. It then appends
 * the endpoint's fields with addBodyParameter and returns that same object. Because params is one
 * field on a singleton, each builder call overwrites it, so callers should use the returned value
 * rather than read the field later. Most builders copy arguments straight through, but a few drop
 * empty or sentinel values, map labels to codes or reformat a value before sending.
 */
package com.teldatro.api.request

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.oblaria.okhttplib.okhttp.OkHttpRequestParams
import com.teldatro.api.BaseHttpParamsSet
import com.teldatro.utils.DeviceUtils
import com.teldatro.utils.JsonUtil
import com.teldatro.utils.VersionUtils

/**
 * Singleton, so the params field inherited from BaseHttpParamsSet is a single slot shared by every
 * caller and every builder below; two builds running at once would both write to it.
 */
object RequestParamSet : BaseHttpParamsSet() {

    //获取验证码
    fun getVerificationCodeParams(httpCycleContext: HttpCycleContext, phone: String, param: String): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("mobilePhone", phone)
        // The param field is sent only when the argument is exactly "0". For example, param "0"
        // yields mobilePhone plus param=0, while "1" or "" yields mobilePhone alone.
        if (param == "0") {
            params.addBodyParameter("param", param)
        }
        return params
    }


    //注销账号
    fun closeAccountParams(
        httpCycleContext: HttpCycleContext,
        userId: Int,
        phone: String,
        verifyCode: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("userId", userId)
        params.addBodyParameter("mobilePhone", phone)
        // The verification code travels under authCode, the key that the registration,
        // phone-login, password-reset and binding builders also use for it.
        params.addBodyParameter("authCode", verifyCode)
        return params
    }


    //刷新Token
    fun refreshTokenParams(httpCycleContext: HttpCycleContext, oldToken: String): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        // The current token is sent under the key token, as in logOutParams.
        params.addBodyParameter("token", oldToken)
        return params
    }

    //注册
    fun registerParams(
        httpCycleContext: HttpCycleContext, mPhoneNum: String,
        mVerificationCode: String, mPassword: String, mInviteCode: String,
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("mobilePhone", mPhoneNum)
        params.addBodyParameter("authCode", mVerificationCode)
        params.addBodyParameter("password", mPassword)
        // The one password argument is sent twice, under password and under the key
        // comfirmPassword (spelled as the server field is named here), so this body always has
        // matching values; updatePasswordParams instead takes the second copy as its own argument.
        params.addBodyParameter("comfirmPassword", mPassword)
        // The invite code is passed through with no check, so an empty string is handed to
        // addBodyParameter as is.
        params.addBodyParameter("invCode", mInviteCode)
        return params
    }

    //登录
    fun loginParams(
        httpCycleContext: HttpCycleContext,
        userName: String,
        password: String,
        appKey: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("userName", userName)
        params.addBodyParameter("password", password)
        // loginType is the fixed string "3" in each login-style builder here: loginParams,
        // thirdLoginParams, bindMobilePhoneParams, alipayRelevancyUserParams and
        // loginByMobilePhoneParams.
        params.addBodyParameter("loginType", "3")
        params.addBodyParameter("appKey", appKey)
        return params
    }

    /**
     * Same shape as loginParams, with userName and password replaced by an authorization code and
     * its authType.
     */
    fun thirdLoginParams(
        httpCycleContext: HttpCycleContext,
        authorizationCode: String,
        authType: String,
        appKey: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("authorizationCode", authorizationCode)
        params.addBodyParameter("authType", authType)
        params.addBodyParameter("loginType", "3")
        params.addBodyParameter("appKey", appKey)
        return params
    }

    /**
     * Combines the registration fields (mobilePhone, authCode, password, invCode) with the
     * third-party login fields (loginType, appKey, accessToken, authType) in one body. Unlike
     * registerParams, it sends the password once and has no comfirmPassword.
     */
    fun bindMobilePhoneParams(
        httpCycleContext: HttpCycleContext,
        mobilePhone: String,
        authCode: String,
        password: String,
        invCode: String,
        appKey: String,
        accessToken: String,
        authType: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("mobilePhone", mobilePhone)
        params.addBodyParameter("authCode", authCode)
        params.addBodyParameter("password", password)
        params.addBodyParameter("invCode", invCode)
        params.addBodyParameter("loginType", "3")
        params.addBodyParameter("appKey", appKey)
        params.addBodyParameter("accessToken", accessToken)
        params.addBodyParameter("authType", authType)
        return params
    }

    /**
     * Sends only the phone and code; unlike the binding and login builders it adds no loginType or
     * appKey.
     */
    fun checkMobileBindParams(
        httpCycleContext: HttpCycleContext,
        mobilePhone: String,
        authCode: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("mobilePhone", mobilePhone)
        params.addBodyParameter("authCode", authCode)
        return params
    }

    /**
     * Same fields as bindMobilePhoneParams minus authCode, password and invCode, so the phone is
     * linked by accessToken alone.
     */
    fun alipayRelevancyUserParams(
        httpCycleContext: HttpCycleContext,
        mobilePhone: String,
        accessToken: String,
        appKey: String,
        authType: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("mobilePhone", mobilePhone)
        params.addBodyParameter("accessToken", accessToken)
        params.addBodyParameter("loginType", "3")
        params.addBodyParameter("appKey", appKey)
        params.addBodyParameter("authType", authType)
        return params
    }


    //登录
    fun loginByMobilePhoneParams(
        httpCycleContext: HttpCycleContext,
        phone: String,
        code: String,
        appKey: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("mobilePhone", phone)
        params.addBodyParameter("authCode", code)
        params.addBodyParameter("loginType", "3")
        params.addBodyParameter("appKey", appKey)
        return params
    }

    //退出登录
    fun logOutParams(httpCycleContext: HttpCycleContext, token: String): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        // Only the token identifies the session to end; no userId is sent.
        params.addBodyParameter("token", token)

        return params
    }

    //忘记密码
    fun forgetPasswordParams(
        context: HttpCycleContext,
        phone: String,
        code: String,
        password: String
    ): OkHttpRequestParams {
        params = getBaseParams(context)
        params.addBodyParameter("mobilePhone", phone)
        params.addBodyParameter("authCode", code)
        // The new password is sent once here, with no comfirmPassword field.
        params.addBodyParameter("password", password)

        return params
    }

    //修改密码
    fun updatePasswordParams(
        context: HttpCycleContext,
        userId: Int,
        oldPassword: String,
        newPassword: String,
        newPasswordAgain: String
    ): OkHttpRequestParams {
        params = getBaseParams(context)
        params.addBodyParameter("userId", userId)
        // The old password goes under passwordHistory. The new password and its repeat are sent as
        // separate fields and are not compared here, so any mismatch is left for the server to
        // reject.
        params.addBodyParameter("passwordHistory", oldPassword)
        params.addBodyParameter("password", newPassword)
        params.addBodyParameter("comfirmPassword", newPasswordAgain)

        return params
    }

    //身份验证
    fun verifyIdentifyParams(
        context: HttpCycleContext, userId: String,
        userName: String, userIdCard: String,
        backCard: String, gender: Int
    ): OkHttpRequestParams {
        params = getBaseParams(context)
        // userId is a String in this builder while most others take an Int. The backCard argument
        // is sent as bankCardNumber, and gender is sent as an Int.
        params.addBodyParameter("userId", userId)
        params.addBodyParameter("identityCardName", userName)
        params.addBodyParameter("identityCardNumber", userIdCard)
        params.addBodyParameter("bankCardNumber", backCard)
        params.addBodyParameter("gender", gender)

        return params
    }


    //支付宝实名认证
    fun aliPayAuthParams(
        context: HttpCycleContext, userId: String,
        authorizationCode: String, identityCardName: String,
        identityCardNumber: String, logonId: String
    ): OkHttpRequestParams {
        params = getBaseParams(context)
        // The authorization code, name, ID number and logonId are all passed through unchanged
        // next to userId.
        params.addBodyParameter("userId", userId)
        params.addBodyParameter("authorizationCode", authorizationCode)
        params.addBodyParameter("identityCardName", identityCardName)
        params.addBodyParameter("identityCardNumber", identityCardNumber)
        params.addBodyParameter("logonId", logonId)

        return params
    }


    //获取用户信息
    fun getUserInfoParams(httpCycleContext: HttpCycleContext, userId: String): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("userId", userId)

        return params
    }

    //获取身份验证结果
    fun getVerifyIdentityInfoParams(
        httpCycleContext: HttpCycleContext,
        userId: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("userId", userId)

        return params
    }


    //修改用户信息
    fun updateUserInfoParams(
        httpCycleContext: HttpCycleContext,
        userId: String,
        phoneNum: String,
        showName: String,
        gender: Int?,
        picture: String,
        livingCity: String,
        industries: String,
        job: String,
        educationalBackground: String,
        recordingEquipment: String,
        videoEquipment: String,
        spreadTable: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // userId, mobilePhone, showName, picture and job are always sent, even when empty. Every
        // other field is optional and left out when null or empty, so the body carries only the
        // values the user actually set.
        params.addBodyParameter("userId", userId)
        params.addBodyParameter("mobilePhone", phoneNum)
        params.addBodyParameter("showName", showName)
        // A null gender leaves the key out entirely rather than sending a placeholder.
        if (gender != null) {
            params.addBodyParameter("gender", gender)
        }
        params.addBodyParameter("picture", picture)
        // An empty livingCity, industries, educationalBackground or spreadTable is skipped, while
        // an empty job is still sent.
        if (livingCity.isNotEmpty()) {
            params.addBodyParameter("livingCity", livingCity)
        }
        if (industries.isNotEmpty()) {
            params.addBodyParameter("industries", industries)

        }
        params.addBodyParameter("job", job)
        if (educationalBackground.isNotEmpty()) {
            params.addBodyParameter("educationalBackground", educationalBackground)
        }
        if (recordingEquipment.isNotEmpty()) {
            // The label is mapped to a code: the literal 无 becomes "1" and any other non-empty
            // label becomes "0". For example, 无 → "1", and any other non-empty label → "0". An
            // empty label sends nothing.
            if (recordingEquipment == "无") {
                params.addBodyParameter("recordingEquipment", "1")
            } else {
                params.addBodyParameter("recordingEquipment", "0")
            }

        }
        if (videoEquipment.isNotEmpty()) {
            // Uses the same mapping as recordingEquipment: 无 → "1", other non-empty → "0", empty →
            // omitted.
            if (videoEquipment == "无") {
                params.addBodyParameter("videoEquipment", "1")
            } else {
                params.addBodyParameter("videoEquipment", "0")
            }
        }
        if (spreadTable.isNotEmpty()) {
            params.addBodyParameter("spreadTable", spreadTable)
        }
        return params
    }

    //获取收益明细
    fun getEarningsDetailParams(
        httpCycleContext: HttpCycleContext,
        userId: Int,
        pageNum: Int,
        pageSize: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)
        // This list uses current and size as its paging keys, whereas getTaskListParams and
        // getMsgListParams use pageNumber and pageSize. A new paged builder must match the key
        // names its endpoint expects.
        params.addBodyParameter("current", pageNum)
        params.addBodyParameter("size", pageSize)
        return params
    }

    //获取当前信誉信息
    fun getCreditParams(httpCycleContext: HttpCycleContext, userId: Int): OkHttpRequestParams {
        // getCreditParams through getMsgCountParams all build the same body, base params plus an
        // Int userId, so the endpoint they are sent to is what tells them apart.
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)

        return params
    }

    //获取信誉分曲线
    fun getCreditScoreCurveParams(
        httpCycleContext: HttpCycleContext,
        userId: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)

        return params
    }

    //请求信誉明细
    fun getCreditDetailParams(httpCycleContext: HttpCycleContext, userId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)

        return params
    }

    //请求能量金
    fun getCoinInfoParams(httpCycleContext: HttpCycleContext, userId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)

        return params
    }

    //请求能量金明细
    fun getGoldenCoinDetailParams(
        httpCycleContext: HttpCycleContext,
        userId: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)

        return params
    }

    // 获取当前连签数
    fun getSignInParams(httpCycleContext: HttpCycleContext, userId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)

        return params
    }

    //获取总收益和任务未读数
    fun getEarningsSumParams(httpCycleContext: HttpCycleContext, userId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)

        return params
    }

    //有无未读消息
    fun getMsgCountParams(httpCycleContext: HttpCycleContext, userId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)

        return params
    }

    //推荐任务
    fun getRecommendParams(
        httpCycleContext: HttpCycleContext,
        userId: Int,
        region: String,
        code: String,
        latitude: String,
        longitude: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)
        // The region argument is sent under the key city, next to the coordinates passed as
        // strings.
        params.addBodyParameter("city", region)
        params.addBodyParameter("code", code)
        params.addBodyParameter("latitude", latitude)
        params.addBodyParameter("longitude", longitude)

        return params
    }

    /**
     * Same city and code fields as getRecommendParams, without userId or coordinates.
     */
    fun getHomePageShareParams(
        httpCycleContext: HttpCycleContext,
        region: String,
        code: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("city", region)
        params.addBodyParameter("code", code)

        return params
    }


    //注册推荐商圈
    fun signUpParams(
        httpCycleContext: HttpCycleContext,
        userId: Int,
        region: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // Builds the same body as cancelSignUpParams; only where the result is sent distinguishes
        // sign-up from cancellation.
        params.addBodyParameter("regionCode", region)
        params.addBodyParameter("userId", userId)


        return params
    }

    //取消注册推荐商圈
    fun cancelSignUpParams(
        httpCycleContext: HttpCycleContext,
        userId: Int,
        region: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("regionCode", region)
        params.addBodyParameter("userId", userId)


        return params
    }

    //获取Shop Detect Rule
    fun getShopDetectRuleParams(httpCycleContext: HttpCycleContext, id: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // The id argument is sent under detectId.
        params.addBodyParameter("detectId", id)


        return params
    }


    /**
     * Sends only the base params from getBaseParams and adds no fields.
     */
    @Deprecated(message = "getCityParams")
    fun getCityParams(httpCycleContext: HttpCycleContext): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        return params
    }


    fun getRegionParams(httpCycleContext: HttpCycleContext, code: String): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // The code is sent as given; getRecommendParams and getHomePageShareParams use the same
        // key.
        params.addBodyParameter("code", code)

        return params
    }

    //获取某个区域的任务列表
    fun getRegionTaskParams(
        httpCycleContext: HttpCycleContext,
        userId: Int,
        regionCode: String,
        latitude: String,
        longitude: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)
        // The regionCode argument is sent under code, not regionCode as signUpParams uses.
        params.addBodyParameter("code", regionCode)
        params.addBodyParameter("latitude", latitude)
        params.addBodyParameter("longitude", longitude)

        return params
    }

    fun registerPushInfoParams(
        userId: Int,
        alias: String?,
        pushType: String?,
        appId: String?,
    ): OkHttpRequestParams {
        // Starts from a new OkHttpRequestParams instead of getBaseParams and takes no
        // HttpCycleContext, so none of the base params the other builders carry are included. It
        // still writes to the shared params field.
        params = OkHttpRequestParams()

        params.addBodyParameter("userId", userId)
        // alias, pushType and appId are nullable and are passed straight to addBodyParameter.
        // appId is sent under pushTag.
        params.addBodyParameter("pushAlias", alias)
        params.addBodyParameter("pushTag", appId)
        // deviceType is the fixed string "3". timeZone, lang and appKey below are also fixed
        // values.
        params.addBodyParameter("deviceType", "3")
        params.addBodyParameter("appKey", "YOUR_PUSH_APP_KEY")
        params.addBodyParameter("pushType", pushType)
        // The app version and device build and product strings are read at call time from
        // VersionUtils and DeviceUtils, so they reflect the device sending the request.
        params.addBodyParameter("appVersion", VersionUtils.getVersionName())
        params.addBodyParameter("timeZone", "zh-CN")
        params.addBodyParameter("lang", "CN")
        params.addBodyParameter("deviceVersion", DeviceUtils.getBuildVersion())
        params.addBodyParameter("deviceName", DeviceUtils.getProductInfo())


        return params
    }


    //获取任务列表
    fun getTaskListParams(
        httpCycleContext: HttpCycleContext,
        userId: Int,
        type: Int,
        pageNum: Int,
        pageSize: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)
        // The type argument is sent as mainStatus, which selects the task status group being
        // listed.
        params.addBodyParameter("mainStatus", type)
        params.addBodyParameter("pageNumber", pageNum)
        params.addBodyParameter("pageSize", pageSize)

        return params
    }

    //任务详情
    fun getUserTaskParam(httpCycleContext: HttpCycleContext, userTaskId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userTaskId", userTaskId)

        return params
    }


    //更新任务状态
    fun updateTaskStatusParam(
        httpCycleContext: HttpCycleContext,
        taskStatus: Int,
        taskId: String,
        latitude: String,
        longitude: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("taskStatus", taskStatus)
        // The task is identified under id as a String here, while most task builders send
        // userTaskId as an Int.
        params.addBodyParameter("id", taskId)
        params.addBodyParameter("latitude", latitude)
        params.addBodyParameter("longitude", longitude)

        return params
    }

    //获取任务要求
    fun getTaskRequirementParam(
        httpCycleContext: HttpCycleContext,
        taskId: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // The taskId argument is sent as userTaskId.
        params.addBodyParameter("userTaskId", taskId)

        return params
    }

    //填写时间
    fun updateArrivalTimeParam(
        httpCycleContext: HttpCycleContext,
        taskId: Int,
        agentShopTime: String,
        reachStoreTime: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userTaskId", taskId)
        // Both times are sent as the strings the caller supplies; no format check or conversion is
        // done here.
        params.addBodyParameter("agentShopTime", agentShopTime)
        params.addBodyParameter("reachStoreTime", reachStoreTime)

        return params
    }

    //获取任务距离
    fun getDistancesByUserTaskIdParams(
        httpCycleContext: HttpCycleContext,
        taskId: String,
        latitude: String,
        longitude: String
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // taskId is a String here but goes under the same userTaskId key the Int-based builders
        // use.
        params.addBodyParameter("userTaskId", taskId)
        params.addBodyParameter("latitude", latitude)
        params.addBodyParameter("longitude", longitude)

        return params
    }

    //拒绝领取
    fun refuseClaimParams(httpCycleContext: HttpCycleContext, taskId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // refuseClaimParams, abandonParams, abandonTipsParams, getTaskLogParams, initReportParams,
        // initSceneRecordingParams and getShopTimeInfoParams each build the same body: base params
        // plus userTaskId.
        params.addBodyParameter("userTaskId", taskId)

        return params
    }

    //放弃探店
    fun abandonParams(httpCycleContext: HttpCycleContext, taskId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userTaskId", taskId)

        return params
    }

    //放弃探店Tips
    fun abandonTipsParams(httpCycleContext: HttpCycleContext, taskId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userTaskId", taskId)

        return params
    }

    //获取探店报告

    @Deprecated(message = "getReportParams")
    fun getReportParams(httpCycleContext: HttpCycleContext, userId: Int): OkHttpRequestParams {
        // Sends base params plus userId.
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)

        return params
    }

    fun getTaskLogParams(httpCycleContext: HttpCycleContext, taskId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userTaskId", taskId)

        return params
    }

    fun submitReportParam(
        httpCycleContext: HttpCycleContext,
        id: Int,
        consumptionTicketImages: String,
        shopPictureImages: String,
        recordFiles: String,
        reportFiles: String,
        userId: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // The caller's names map to different server keys: consumptionTicketImages →
        // mealReceiptsUrl, shopPictureImages → restaurantPicUrl, recordFiles → recordUrl,
        // reportFiles → reportUrl, and id → userTaskId.
        params.addBodyParameter("mealReceiptsUrl", consumptionTicketImages)
        params.addBodyParameter("restaurantPicUrl", shopPictureImages)
        params.addBodyParameter("recordUrl", recordFiles)
        params.addBodyParameter("reportUrl", reportFiles)
        params.addBodyParameter("userId", userId)
        params.addBodyParameter("userTaskId", id)

        return params
    }


    fun initReportParams(httpCycleContext: HttpCycleContext, userTaskId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userTaskId", userTaskId)

        return params
    }

    fun addReportParams(
        httpCycleContext: HttpCycleContext, userTaskId: Int,
        jsonStr: String, isDraft: Int, mealReceiptsUrl: String?,
        payRecordUrl: String?, restaurantPicUrl: String?, recordingUrl: String?,
        reportMark: String, reportTotalMark: String, extraMark: String,
        wordNumber: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userTaskId", userTaskId)
        // jsonStr is sent as an already-serialized string under reportTemplateVos. This builder
        // does not build or validate it.
        params.addBodyParameter("reportTemplateVos", jsonStr)
        // isDraft is passed through as the caller's Int, unlike addSceneRecordingParams, which
        // derives it from a Boolean.
        params.addBodyParameter("isDraft", isDraft)
        // The four URL arguments are nullable and are passed to addBodyParameter without a null
        // check.
        params.addBodyParameter("mealReceiptsUrl", mealReceiptsUrl)
        params.addBodyParameter("payRecordUrl", payRecordUrl)
        params.addBodyParameter("restaurantPicUrl", restaurantPicUrl)
        params.addBodyParameter("recordingUrl", recordingUrl)
        params.addBodyParameter("reportMark", reportMark)
        params.addBodyParameter("reportTotalMark", reportTotalMark)
        params.addBodyParameter("extraMark", extraMark)
        // wordNumber is supplied by the caller and is not computed here from the report text.
        params.addBodyParameter("wordNumber", wordNumber)

        return params
    }

    //获取最新消息和热闻
    fun getLatestParams(
        httpCycleContext: HttpCycleContext,
        type: Int,
        pageNum: Int,
        pageSize: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // Uses the same current and size paging keys as getEarningsDetailParams, with type
        // choosing the list.
        params.addBodyParameter("type", type)
        params.addBodyParameter("current", pageNum)
        params.addBodyParameter("size", pageSize)

        return params
    }


    //    获取文章具体表述
    fun readArticleParams(
        httpCycleContext: HttpCycleContext,
        id: Int,
        userId: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // Sends the article id together with the reader's userId.
        params.addBodyParameter("id", id)
        params.addBodyParameter("userId", userId)

        return params
    }

    fun initSceneRecordingParams(
        httpCycleContext: HttpCycleContext,
        userTaskId: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userTaskId", userTaskId)

        return params
    }

    fun addSceneRecordingParams(
        httpCycleContext: HttpCycleContext,
        jsonSceneRecording: String?,
        isSubmit: Boolean
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        // isSubmit true becomes isDraft "1" and false becomes "0". For example, a submit call
        // sends isDraft=1.
        val s = if (isSubmit) {
            "1"
        } else {
            "0"
        }

        // jsonSceneRecording is nullable and is sent as given.
        params.addBodyParameter("jsonSceneRecording", jsonSceneRecording)
        params.addBodyParameter("isDraft", s)

        return params
    }

    //申请追溯信誉分
    fun applyRetroactiveParams(
        context: HttpCycleContext, id: Int, reasonType: String,
        score: Int, desc: String, imgList: List<String>,
        selectTime: String
    ): OkHttpRequestParams {
        params = getBaseParams(context)
        params.addBodyParameter("userTaskId", id)
        // The score goes under creditApply and the reason type under retroactiveReason.
        params.addBodyParameter("creditApply", score)
        params.addBodyParameter("retroactiveReason", reasonType)
        params.addBodyParameter("details", desc)
        // The image list is serialized to a single JSON string with JsonUtil, so it travels as one
        // field rather than repeated keys.
        params.addBodyParameter("detailsPic", JsonUtil.toJson(imgList))
        // Appends ":59" to the selected time, so "12:05" is sent as "12:05:59". A value that
        // already has seconds would gain a second seconds part.
        params.addBodyParameter("retroactiveTime", "${selectTime}:59")
        return params
    }

    fun getUserResidueRetroactiveNumParams(
        context: HttpCycleContext,
        userId: Int
    ): OkHttpRequestParams {
        params = getBaseParams(context)
        // Sends base params plus userId, like getPayAuthenticationParams and
        // getAlreadyVerifyIdentityParams.
        params.addBodyParameter("userId", userId)
        return params
    }

    fun getShopTimeInfoParams(context: HttpCycleContext, userTaskId: Int): OkHttpRequestParams {
        params = getBaseParams(context)
        params.addBodyParameter("userTaskId", userTaskId)
        return params
    }

    fun getPayAuthenticationParams(
        context: HttpCycleContext,
        userId: Int
    ): OkHttpRequestParams {
        params = getBaseParams(context)
        params.addBodyParameter("userId", userId)
        return params
    }

    fun updatePayAuthenticationParams(
        context: HttpCycleContext,
        payStatus: String,
        userId: Int
    ): OkHttpRequestParams {
        params = getBaseParams(context)

        params.addBodyParameter("userId", userId)
        // payStatus is sent as the caller's String with no mapping.
        params.addBodyParameter("payStatus", payStatus)
        return params
    }

//    消息详情

    fun getMsgListParams(
        httpCycleContext: HttpCycleContext, userId: Int,
        pageNumber: Int, pageSize: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("userId", userId)
        // Paging here uses pageNumber and pageSize, the same keys as getTaskListParams.
        params.addBodyParameter("pageNumber", pageNumber)
        params.addBodyParameter("pageSize", pageSize)
        return params
    }

    //更新通知阅读状态
    fun updateMsgParams(
        httpCycleContext: HttpCycleContext,
        userId: Int,
        userTaskId: Int,
        type: Int
    ): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("userId", userId)
        // userTaskId and type sit beside userId, so one message is picked out by its task and
        // type.
        params.addBodyParameter("userTaskId", userTaskId)
        params.addBodyParameter("type", type)
        return params
    }

    fun getUpdateParams(httpCycleContext: HttpCycleContext): OkHttpRequestParams {
        // Sends only base params.
        params = getBaseParams(httpCycleContext)

        return params
    }

    //获取是否身份认证
    fun getAlreadyVerifyIdentityParams(httpCycleContext: HttpCycleContext, userId: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)
        params.addBodyParameter("userId", userId)
        return params
    }

    //上传考试结果
    fun updateExamStatusParams(httpCycleContext: HttpCycleContext, userTaskId: Int, status: Int): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userTaskId", userTaskId)
        // The status argument is sent as examStatus.
        params.addBodyParameter("examStatus", status)
        return params
    }

    //获取任务签到记录
    fun getTaskSignParams(httpCycleContext: HttpCycleContext, userTaskId: Int, latitude: String, longitude: String): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // The coordinates are strings passed through unchanged, as in the other location-based
        // builders.
        params.addBodyParameter("userTaskId", userTaskId)
        params.addBodyParameter("latitude", latitude)
        params.addBodyParameter("longitude", longitude)
        return params
    }

    //行为验证码
    fun gtRegisterParams(httpCycleContext: HttpCycleContext): OkHttpRequestParams {
        // Sends only base params.
        params = getBaseParams(httpCycleContext)

        return params
    }

    //行为验证码
    fun gtRegister2Params(httpCycleContext: HttpCycleContext, challenge:String,secchallenge:String,secvalidate:String,
                          seccode:String, phone: String, valCode: String, pageCode: String,  param: String): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        // The four challenge and validate values are passed through unchanged from the caller.
        params.addBodyParameter("challenge", challenge)
        params.addBodyParameter("secchallenge", secchallenge)
        params.addBodyParameter("secvalidate", secvalidate)
        params.addBodyParameter("seccode", seccode)

        // The phone goes under phoneNumber here, not the mobilePhone key the account builders use.
        params.addBodyParameter("phoneNumber", phone)
        params.addBodyParameter("valCode", valCode)

        params.addBodyParameter("pageCode", pageCode)

        // param is always sent here, whereas getVerificationCodeParams sends it only when it
        // equals "0".
        params.addBodyParameter("param",param)
        return params
    }

    //添加能量金
    fun addCoinParams(httpCycleContext: HttpCycleContext, userId: Int, actionId:String, articleId:String): OkHttpRequestParams {
        params = getBaseParams(httpCycleContext)

        params.addBodyParameter("userId", userId)
        // actionId is sent under actionTag.
        params.addBodyParameter("actionTag", actionId)
        // "-1" means no article: with articleId "-1" the body holds only userId and actionTag,
        // while "17" adds articleId=17.
        if (articleId!="-1"){params.addBodyParameter("articleId",articleId)}
        return params
    }
}
