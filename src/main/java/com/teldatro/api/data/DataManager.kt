/*
 * Keeps the server base addresses and API endpoint paths in one process-wide object. Three mutable
 * fields hold the formal, test and pre-release bases, and baseUrl starts as the formal one and can
 * be reassigned. Its getter first asks localServer(), which reads a JVM system property on every
 * call, so a set property overrides whatever was stored. The nested Urls object lists compile-time
 * constants: relative endpoint paths meant to follow a base address, and a few complete web page
 * addresses given once per environment. Nothing here sends requests; callers read these values to
 * build them.
 */
package com.teldatro.api.data

/**
 * Because baseUrl's getter calls localServer() on every read, the override is never cached.
 * Setting or clearing the system property changes the next read without touching the stored field.
 * Assigning baseUrl while the property is set has no visible effect until the property is cleared.
 * The initializer copies FORMAL_SERVER's value once, when the object is first used, so later
 * reassigning FORMAL_SERVER or TEST_SERVER does not change baseUrl; callers must assign baseUrl
 * itself to switch environments.
 */
object DataManager {
    /**
     * 服务器地址(正式)
     */
    var FORMAL_SERVER = "http://203.0.113.10:9527/"

    /**
     * 服务器地址(测试)
     */
    var TEST_SERVER = "http://dev.vendor-one.example/"

    /**
     * 预发布服务器地址
     */
    var PRE_RELEASE_SERVER = "http://203.0.113.20:8751/"

    /**
     * JVM system property naming a local stand-in server (e.g. http://127.0.0.1:8080/). When set,
     * the API base URL, the STS address and the OSS endpoint and object host all point at it.
     */
    const val SERVER_PROPERTY = "mysteryshopping.server"

    /**
     * The server named by [SERVER_PROPERTY], ending in "/", or null when it is not set.
     */
    @JvmStatic
    fun localServer(): String? {
        // System.getProperty returns null when the key is absent, and the safe call keeps that
        // null instead of calling trim. trim strips leading and trailing whitespace, so a value
        // such as "  abc  " becomes "abc" before the checks below.
        val server = System.getProperty(SERVER_PROPERTY)?.trim()
        // An unset property and one that is empty or whitespace-only (trimmed to "") both count as
        // not set. After this check the compiler smart-casts server to a non-null String, which
        // the endsWith call below relies on.
        if (server.isNullOrEmpty()) {
            // Returning null makes baseUrl's getter fall back to its stored field through the
            // elvis operator.
            return null
        }
        // Adds exactly one trailing slash when it is missing, so "abc" becomes "abc/" and "abc/"
        // is returned unchanged. A value already ending in several slashes keeps them all. Nothing
        // else about the value is checked, so any non-blank text is returned as the server.
        return if (server.endsWith("/")) server else "$server/"
    }

    /**
     * 当前所使用服务器, 默认正式服 (the local server when [SERVER_PROPERTY] is set)
     */
    var baseUrl = FORMAL_SERVER
        get() = localServer() ?: field

    /**
     * Every member is a const val, so Kotlin inlines its value into each caller at compile time;
     * changing a value here takes effect only after the code that uses it is recompiled. Entries
     * beginning with "/" are paths with no host, to be joined to a base address by the caller.
     * Entries whose names end in DEBUG, PRE_RELEASE, RELEASE or FORMAL are already complete
     * addresses, so neither baseUrl nor the system property affects them, and picking the one for
     * the current environment is up to the caller. The ATTENTION_WEB_VIEW entries end in "id=", so
     * callers append the id to the string.
     */
    object Urls {
        /**
         * 免责（放弃任务）
         */
        const val ABANDON = "/shopweb-detect-customer/task/giveupTask"

        /**
         * 免责提示（放弃任务提示）
         */
        const val ABANDON_TIPS = "/shopweb-detect-customer/task/giveupTaskTips"

        /**
         * 账户授权
         */
        const val ADD_COIN = "/shopweb-detect-customer/users/openAppPermissions"

        /**
         * 上传cps报告
         */
        const val ADD_REPORT = "/shopweb-detect-customer/report/addReport"

        /**
         * 上传报告
         */
        const val ADD_SCENE_RECORDING = "/shopweb-detect-customer/report/addSceneRecording"

        /**
         * 支付宝身份认证
         */
        const val ALI_PAY_AUTH = "/shopweb-detect-customer/users/alipayUserCertdocCertverify"

        /**
         * 支付宝帐号绑定
         */
        const val ALI_PAY_RELEVANCY_USER = "/shopweb-detect-customer/users/alipayRelevancyUser"

        /**
         * 申请追溯
         */
        const val APPLY_RETROACTIVE = "/shopweb-detect-customer/task/saveUpdateRetroactive"

        /**
         * 注意事项（通用，测试环境）
         */
        const val ATTENTION_WEB_VIEW_DEBUG = "https://dev.vendor-one.example/webview/privacy-policy/index.html#/precautions?id="

        /**
         * 注意事项（通用，预发布环境）
         */
        const val ATTENTION_WEB_VIEW_PRE_RELEASE = "https://dev.vendor-two.example/webview/privacy-policy/index.html#/precautions?id="

        /**
         * 注意事项（通用，正式环境）
         */
        const val ATTENTION_WEB_VIEW_RELEASE = "https://www.vendor-one.example/webview/privacy-policy/index.html#/precautions?id="

        /**
         * 绑定手机号
         */
        const val BIND_MOBILE_PHONE = "/shopweb-detect-customer/users/bindMobilePhone"

        /**
         * 取消报名
         */
        const val CANCEL_SIGN_UP = "/shopweb-detect-customer/home/cancelBusinessArea"

        /**
         * 验证手机号是否绑定
         */
        const val CHECK_MOBILE_BIND = "/shopweb-detect-customer/users/checkMobilePhoneRegister"

        /**
         * 注销账号
         */
        const val CLOSE_ACCOUNT = "/shopweb-detect-customer/users/closeAccount"

        /**
         * 获取用户最新信用分
         */
        const val CREDIT = "/shopweb-detect-customer/credit/getCurrentUserCreditScore"

        /**
         * 获取信用分曲线
         */
        const val CREDIT_CURVE = "/shopweb-detect-customer/credit/recentCreditCurve"

        /**
         * 获取信用分细节
         */
        const val CREDIT_DETAIL = "/shopweb-detect-customer/credit/creditCurveDetail"

        /**
         * 获取收益详情
         */
        const val EARNINGS_DETAIL = "/shopweb-detect-customer/earnings/getEarningsDetails"

        /**
         * 收益总计
         */
        const val EARNINGS_SUM = "/shopweb-detect-customer/earnings/getEarningsSum"

        /**
         * 强制更新
         */
        const val FORCE_UPDATE = "/shopweb-detect-customer/users/getAppVersion"

        /**
         * 忘记密码
         */
        const val FORGET_PASSWORD = "/shopweb-detect-customer/users/forgetPassword"

        /**
         * 获取是否验证身份证信息
         */
        const val GET_ALREADY_VERIFY_IDENTITY = "/shopweb-detect-customer/users/getAlreadyVerifyIdentity"

        /**
         * 获取城市接口
         */
        const val GET_CITY = "/shopweb-detect-customer/home/getXzqhCity"

        /**
         * 获取距离
         */
        const val GET_DISTANCES = "/shopweb-detect-customer/task/getDistancesByUserTaskId"

        /**
         * 获取消息列表
         */
        const val GET_MSG_LIST = "/shopweb-detect-customer/msg/getMsg"

        /**
         * 获取提现密码认证
         */
        const val GET_PAY_AUTHENTICATION = "/shopweb-detect-customer/users/getPayAuthentication"

        /**
         * 获取地区
         */
        const val GET_REGION = "/shopweb-detect-customer/home/getXzqhRegion"

        /**
         * 获取地区划分任务
         */
        const val GET_REGION_TASK = "/shopweb-detect-customer/home/gethomePageRecommendByRegion"

        /**
         * 保存jPush信息
         */
        const val GET_SAVE_JPUSH = "/shopweb-detect-customer/jpush/saveJPush"

        /**
         * 打卡限制时间获取
         */
        const val GET_SHOP_TIME_INFO = "/shopweb-detect-customer/task/getShopTimeInfo"

        /**
         * 任务列表
         */
        const val GET_TASK_LIST = "/shopweb-detect-customer/task/getUserTaskList"

        /**
         * 获取任务要求
         */
        const val GET_TASK_REQUIREMENT = "/shopweb-detect-customer/task/getTaskDemand"

        /**
         * 获取用户信息
         */
        const val GET_USER_INFO = "/shopweb-detect-customer/users/getUserInfo"

        /**
         * 获取用户上传报告
         */
        const val GET_USER_REPORT = "/shopweb-detect-customer/users/getReport"

        /**
         * 获取用户任务
         */
        const val GET_USER_TASK = "/shopweb-detect-customer/task/getUserTask"

        /**
         * 获取用户任务日志
         */
        const val GET_USER_TASK_LOG = "/shopweb-detect-customer/task/getUserTaskLog"

        /**
         * 获取验证码
         */
        const val GET_VERIFICATION_CODE = "/shopweb-detect-customer/users/getAuthCode"

        /**
         * 获取支付宝或银行卡验证身份证信息
         */
        const val GET_VERIFY_IDENTITY_INFO = "/shopweb-detect-customer/users/getBankOrAlipayVerifyIdentityInfo"

        /**
         * 金币（签到数据）
         */
        const val GOLDEN_COIN = "/shopweb-detect-customer/coin/getSignIn"

        /**
         * 获取金币明细
         */
        const val GOLDEN_COIN_DETAIL = "/shopweb-detect-customer/coin/getCoinDetail"

        /**
         * 一次验证
         */
        const val GT_API_1 = "/shopweb-detect-customer/gt/open/register"

        /**
         * 二次验证
         */
        const val GT_API_2 = "/shopweb-detect-customer/gt/open/sendValidateCode"

        /**
         * 首页推荐
         */
        const val HOME_PAGE_RECOMMEND = "/shopweb-detect-customer/home/homePageRecommend"

        /**
         * 首页推荐分享
         */
        const val HOME_PAGE_SHARE = "/shopweb-detect-customer/home/homePageShare"

        /**
         * 获取报告主体
         */
        const val INIT_NEW_REPORT = "/shopweb-detect-customer/report/newReport"

        /**
         * 获取cps报告主体
         */
        const val INIT_REPORT = "/shopweb-detect-customer/report/initReport"

        /**
         * 获取报告主体
         */
        const val INIT_SCENE_RECORDING = "/shopweb-detect-customer/report/initSceneRecording"

        /**
         * 登录
         */
        const val LOGIN = "/shopweb-detect-customer/users/login"

        /**
         * 验证码登录
         */
        const val LOGIN_BY_MOBILE_PHONE = "/shopweb-detect-customer/users/loginBymobilePhone"

        /**
         * 退出登录
         */
        const val LOGOUT = "/shopweb-detect-customer/users/logOutByToken"

        /**
         * 未读消息数
         */
        const val MSG_COUNT = "/shopweb-detect-customer/msg/getMsgCount"

        /**
         * 隐私协议（测试环境）
         */
        const val PRIVACY_POLICY_DEBUG = "http://dev.vendor-one.example/webview/privacy-policy/index.html#/privacy-policy"

        /**
         * 隐私协议（正式环境）
         */
        const val PRIVACY_POLICY_FORMAL =
            "http://www.vendor-one.example/webview/privacy-policy/index.html#/privacy-policy"

        /**
         * 隐私协议（预发布环境）
         */
        const val PRIVACY_POLICY_PRE_RELEASE = "https://dev.vendor-two.example/webview/privacy-policy/index.html#/privacy-policy"

        /**
         * 刷新token
         */
        const val REFRESH_TOKEN = "/shopweb-detect-customer/users/reFreshToken"

        /**
         * 拒绝任务
         */
        const val REFUSE_CLAIM = "/shopweb-detect-customer/task/refusedClaimedTask"

        /**
         * 注册
         */
        const val REGISTER = "/shopweb-detect-customer/users/register"

        /**
         * 可追溯任务数量
         */
        const val RESIDUE_RETROACTIVE_NUM = "/shopweb-detect-customer/task/getUserResidueRetroactiveNum"

        /**
         * 获取门店检查规则
         */
        const val SHOP_DETECT_RULE = "/shopweb-detect-customer/home/getShopDetectRuleBydetectId"

        /**
         * 签到
         */
        const val SIGN_IN = "/shopweb-detect-customer/coin/SignIn"

        /**
         * 报名
         */
        const val SIGN_UP = "/shopweb-detect-customer/home/applyBusinessArea"

        /**
         * 任务签到详情
         */
        const val TASK_SIGN_DETAIL = "/shopweb-detect-customer/task/taskSign"

        /**
         * 任务提交报告
         */
        const val TASK_SUBMIT_REPORT = "/shopweb-detect-customer/users/saveReport"

        /**
         * 第三方登录
         */
        const val THIRD_LOGIN = "/shopweb-detect-customer/users/thirdLogin"

        /**
         * 查看未读文章
         */
        const val TRAINING_ARTICLE_READ = "/shopweb-detect-customer/training/getArticleDetails"

        /**
         * 查看最新培训内容
         */
        const val TRAINING_LATEST = "/shopweb-detect-customer/training/getArticleList"

        /**
         * 更新到达时间
         */
        const val UPDATE_ARRIVAL_TIME = "/shopweb-detect-customer/task/updateArrivalTime"

        /**
         * 更新答题状态
         */
        const val UPDATE_EXAM_STATUS = "/shopweb-detect-customer/task/updateExamStatus"

        /**
         * 更新消息状态
         */
        const val UPDATE_MSG = "/shopweb-detect-customer/msg/updateMsg"

        /**
         * 修改密码
         */
        const val UPDATE_PASSWORD = "/shopweb-detect-customer/users/modifyPassword"

        /**
         * 更新支付宝/银行卡
         */
        const val UPDATE_PAY_AUTHENTICATION = "/shopweb-detect-customer/users/updatePayAuthentication"

        /**
         * 更新任务状态
         */
        const val UPDATE_TASK_STATUS = "/shopweb-detect-customer/task/updateTaskStatus"

        /**
         * 修改用户信息
         */
        const val UPDATE_USER_INFO = "/shopweb-detect-customer/users/updateUserInfo"

        /**
         * 用户协议（测试环境）
         */
        const val USER_AGREEMENT_DEBUG = "http://dev.vendor-one.example/webview/privacy-policy/index.html#/user-agreement"

        /**
         * 用户协议（正式环境）
         */
        const val USER_AGREEMENT_FORMAL =
            "http://www.vendor-one.example/webview/privacy-policy/index.html#/user-agreement"

        /**
         * 用户协议（预发布环境）
         */
        const val USER_AGREEMENT_PRE_RELEASE = "https://dev.vendor-two.example/webview/privacy-policy/index.html#/user-agreement"

        /**
         * 验证身份证信息
         */
        const val VERIFY_IDENTITY = "/shopweb-detect-customer/users/verifyIdentity"
    }

}
