package com.teldatro.common

/**
 * Most string constants here hold their own name as value. Renaming a constant leaves the value
 * unchanged, but editing a value changes what it matches.
 */
object Constants {

    /**
     * Request timeout
     */
    const val REQ_TIMEOUT = 30000

    /**
     *  Save picture screenshot path
     */
    const val RECORD_PATH = "RECORD_PATH"

    /**
     * Save the name of the compressed uploaded file
     */
    const val RECORD_UPDATE_NAME = "RECORD_UPDATE_NAME"

    /**
     *  Folder for shooting task photo recordings
     */
    const val UPLOAD_FILE_FOLDER_NAME = "mystery"

    /**
     * Access address when upgrading
     */
    const val UPDATE_DOWNLOAD_URL = "UPDATE_DOWNLOAD_URL"

    /**
     * City name
     */
    const val CITY_NAME = "CITY_NAME"

    /**
     * Full name of city
     */
    const val CITY_FULL_NAME = "CITY_FULL_NAME"

    /**
     * City code
     */
    const val CITY_CODE = "CITY_CODE"

    /**
     * Region name
     */
    const val REGION_NAME = "REGION_NAME"

    /**
     * Region code
     */
    const val REGION_CODE = "REGION_CODE"

    /**
     * Url of articles to be examined
     */
    const val EXAM_URL = "EXAM_URL"

    /**
     * The title of the article to be exam
     */
    const val EXAM_TITLE = "EXAM_TITLE"

    /**
     * Longitude when arriving at the store
     */
    const val LONGITUDE = "LONGITUDE"

    /**
     * Latitude when arriving at the store
     */
    const val LATITUDE = "LATITUDE"

    /**
     * Whether the user is authenticated
     */
    const val IS_AUTHENTICATION = "IS_AUTHENTICATION"

    /**
     * Invitation code
     */
    const val INVITE_CODE = "INVITE_CODE"

    /**
     * User nickname
     */
    const val UPDATE_NICK_NAME = "UPDATE_NICK_NAME"

    /**
     * Bank card or Alipay binding
     */
    const val BANK_OR_ALIPAY = "BANK_OR_ALIPAY"

    /**
     * Verify name
     */
    const val ALREADY_VERIFY_NAME = "ALREADY_VERIFY_NAME"

    /**
     * A new mobile verification number is required to bind
     */
    const val PHONE_NUM = "PHONE_NUM"

    /**
     * Verify certificate number
     */
    const val ALREADY_VERIFY_ID = "ALREADY_VERIFY_ID"

    /**
     * Coin number
     */
    const val COIN = "COIN"

    /**
     * The ID of the task to be submitted
     */
    const val SUBMIT_USER_TASK_ID = "SUBMIT_USER_TASK_ID"

    /**
     * Shop ID
     */
    const val SHOP_DETAIL_ID = "SHOP_DETAIL_ID"

    /**
     * String list data
     */
    const val STRING_LIST = "STRING_LIST"

    /**
     * Selected position in the string list
     */
    const val STRING_LIST_POSITION = "STRING_LIST_POSITION"

    const val ALIAS = "ALIAS"

    /**
     * Form path
     */
    const val SELECT_FILE_PATH = "SELECT_FILE_PATH"

    /**
     * Whether the exam has been passed
     */
    const val IS_PASS_EXAM = "IS_PASS_EXAM"

    /**
     * User logged in or not
     */
    const val IS_LOGIN = "IS_LOGIN"

    /**
     * Authorization token
     */
    const val AUTHORIZATION_TOKEN = "AUTHORIZATION_TOKEN"

    const val WATCH_SAMPLE = "WATCH_SAMPLE"

    /**
     * Whether privacy and user agreement have been confirmed
     */
    const val IS_CONFIRM_PRIVACY_AGREEMENT = "IS_CONFIRM_PRIVACY_AGREEMENT"

    /**
     * The middle page sent by Jiguang from which page to jump, if not already carried
     */
    const val FROM_JPUSH = "FROM_JPUSH"

    /**
     * The login popup sent by Jiguang also carries where to jump from,
     */
    const val FROM_LOGIN_DIALOG = "GO_LOGIN_DIALOG"

    /**
     * Whether to upload the picture
     */
    const val IS_NEED_SHOP_PIC = "IS_NEED_SHOP_PIC"

    /**
     * Whether the user's consumption credential needs to be uploaded in the task
     */
    const val IS_NEED_UPLOAD_TICKET = "IS_NEED_UPLOAD_TICKET"

    /**
     * Whether the user's consumption certificate needs to be verified in the task
     */
    const val IS_NEED_PAY_RECORD = "IS_NEED_PAY_RECORD"

    /**
     * Whether the user's consumption note needs to be recorded in the task
     */
    const val IS_NEED_RECORD = "IS_NEED_RECORD"

    /**
     *  Whether the switch user is restricted to rebooting and enabling the app for re-login.
     */
    const val NEED_LOGIN_AGAIN = "NEED_LOGIN_AGAIN"

    /**
     *  Fill in the popup message after forced restart and re login on time
     */
    const val NEED_LOGIN_AGAIN_MSG = "NEED_LOGIN_AGAIN_MSG"


    /**
     *  If there are any problems with the server
     */
    const val SERVER_STATUS = "SERVER_STATUS"

    /**
     * Is it the first time to enter the app
     */
    const val IS_FIRST_IN = "IS_FIRST_IN"

    /**
     * Save or submit a report
     */
    const val SAVE_DRAFT_OR_SUBMIT = "SAVE_DRAFT_OR_SUBMIT"

    /**
     *  Does the instruction need to be entered, enter 1, no 0.[INSTRUCTION_INPUT][INSTRUCTION_DEDUCTION]
     */
    const val INSTRUCTION_INPUT = 1
    /**
     * INSTRUCTION_INPUT and INSTRUCTION_DEDUCTION form a 1/0 pair, and no other value is defined
     * for this flag.
     */
    const val INSTRUCTION_DEDUCTION = 0

    /**
     * User task ID
     */
    const val USER_TASK_ID = "USER_TASK_ID"

    /**
     * The share targets are numbered 1 to 5. Each code must stay distinct so one target cannot be
     * taken for another.
     */
    object ShareType {
        const val WECHAT = 1
        const val WECHAT_CIRCLE = 2
        const val QQ = 3
        const val WEIBO = 4
        const val DOWNLOAD = 5
    }

    /**
     * LATITUDE and LONGITUDE carry the same values as Constants.LATITUDE and Constants.LONGITUDE.
     * Where both sets are used side by side, they name the same entry.
     */
    object Navigation {
        const val ADDRESS = "ADDRESS"
        const val LATITUDE = "LATITUDE"
        const val LONGITUDE = "LONGITUDE"
        const val SHOP_IMG = "SHOP_IMG"
        const val SHOP_NAME = "SHOP_NAME"
    }

    object BuglyInfo {
        const val BUGLY_ID = "YOUR_BUGLY_APP_ID"
    }

    object AliPayInfo {
        const val SCHEME = "YOUR_ALIPAY_SCHEME"

        /**
         * The auth code of AuthTask.authV2's answer: when granted (9000), one of the key="value"
         * pairs of "result", joined by '&'.
         */
        fun authCode(answer: Map<String, String>): String? =
            if (answer["resultStatus"] != "9000") null else answer["result"].orEmpty()
                .split("&").firstOrNull { it.startsWith("auth_code=") }?.substringAfter("=")?.trim('"')
    }

    /**
     * These are strings, and the numbering does not follow declaration order: ALI_PAY is "1" and
     * WECHAT is "2".
     */
    object AuthType {
        const val TYPE_WECHAT = "2"
        const val TYPE_ALI_PAY = "1"
    }

    /**
     * Exactly three server types are defined, 1 to 3. Any other number matches none of them.
     */
    object ServerType {
        const val TYPE_FORMAL = 1//Formal Service
        const val TYPE_DEBUG = 2//Test service
        const val TYPE_PRE_RELEASE = 3//Pre publishing service
    }

    /**
     * Socket type
     */
    object SocketType {
        /**
         *  Pop up login interface when user's token is expired
         */
        const val TYPE_LOGOUT = "9011"
    }

    object SubmitReport {
        const val TYPE_CONSUMPTION_TICKET = "TYPE_CONSUMPTION_TICKET"
        const val TYPE_PAY_RECORD = "TYPE_PAY_RECORD"
        const val TYPE_SHOP_PIC = "TYPE_SHOP_PIC" //Shop picture
    }

    /**
     * These token codes are strings and are matched as text. They share the 20008 prefix, unlike
     * the 20009 codes in ServerCallBackCode, so INVALID here ("20008003") is not
     * INVALID_TOKEN_ERROR ("20009000").
     */
    object TokenStatus {
        const val EXPIRED = "20008000"//Expired
        const val INVALID = "20008003"//Invalid
        const val NOT_EXIT = "20008006"//Non existing
        const val CODE_ERROR = "20008008"//Incorrect verification code
        const val REFRESH_EXPIRATION = "20008007"//Refresh expiration time
    }

    /**
     * These coin codes are strings "4" to "6", declared out of numeric order, and compared as
     * text.
     */
    object CoinType {
        const val COIN_NOTIFICATION_OPEN = "5"//Open notification bar notifications
        const val COIN_LOCATION_OPEN = "4"//Open GPS location
        const val COIN_ARTICLE_OPEN = "6"//View the article
    }

    /**
     * COIN and ADDRESS carry the same values as Constants.COIN and Navigation.ADDRESS. Where these
     * sets share one key space, they refer to the same entry.
     */
    object ShopDetail {
        const val BONUS = "BONUS"
        const val COIN = "COIN"
        const val DISTANCE = "DISTANCE"
        const val NAME = "NAME"
        const val ADDRESS = "ADDRESS"
        const val LOGO = "LOGO"//Shop logo
    }

    /**
     * SharePreferences data
     */
    object UserInfo {
        /**
         * TOKEN ("TOKEN") and Constants.AUTHORIZATION_TOKEN have different values, so they never
         * name the same entry.
         */
        const val USER_ID = "USER_ID"
        const val USER_NAME = "USER_NAME"
        const val TOKEN = "TOKEN"
        const val PASSWORD = "PASSWORD"
        const val MOBILE_PHONE = "MOBILE_PHONE"
        const val GENDER = "GENDER"
        const val AVATAR = "AVATAR"
        const val TOKEN_EXPIRATION_TIMESTAMP = "TOKEN_EXPIRATION_TIMESTAMP"
        const val REFRESH_EXPIRATION_TIMESTAMP = "REFRESH_EXPIRATION_TIMESTAMP"
        const val CREATE_AT_TIME_STAMP = "CREATE_AT_TIME_STAMP"
    }

    /**
     * FROM is lowercase "from", unlike the uppercase values elsewhere in this file, so any match
     * against it is case-sensitive.
     */
    object JPUSH {
        const val FROM = "from"
    }

    /**
     * The three operations are numbered 1 to 3.
     */
    object ReportSubmitOperate{
        const val TYPE_1 = 1//New claiming
        const val TYPE_2 = 2//Reapply
        const val TYPE_3 = 3//Withdraw
    }

    /**
     * Credit level
     */
    object CreditLevel{
        /**
         * Credit rises with the number, from LEVEL_1 (low) to LEVEL_4 (high). LEVEL_2 and LEVEL_3
         * lie in between.
         */
        const val LEVEL_1 = 1//Low credit

        const val LEVEL_2 = 2
        const val LEVEL_3 = 3
        const val LEVEL_4 = 4//High credit
    }

    /**
     * Take picture operation
     */
    object SelectPictureClickType{
        const val TYPE_CLICK = "TYPE_CLICK"//Click
        const val TYPE_REMOVE ="TYPE_REMOVE"//Remove
    }

    /**
     * Task flow state
     */
    object TaskStatus{
        /**
         * Codes 0 to 6 follow the steps in the order their comments describe, from pending claim
         * to completed. Codes 7 and 8 are end states outside that sequence.
         */
        const val WAITING_FOR_CLAIM = 0//Pending claim
        const val ARRIVE_SIGN = 1//Sign in after arriving at the store
        const val LEAVE_SIGN = 2//sign out when leaving the store
        const val WAITING_FOR_SUBMIT = 3//Pending submission
        const val WAITING_FOR_AUDIT = 4//Awaiting review
        const val WAITING_FOR_REMIT = 5//Pending remittance
        const val TASK_DONE = 6//Completed
        const val TASK_OVER_TIME = 7//Task overdue
        const val TASK_FAILED = 8//Task failed
    }
}
