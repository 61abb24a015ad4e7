package com.teldatro.common

class ServerCallBackCode {
    companion object {
        /**
         * Server codes are strings, with "0" meaning success. The others are eight-digit strings
         * matched as text.
         */
        const val SUCCESS_CODE = "0"//Successful operation
        const val USERNAME_PASSWORD_CODE = "20009002"//Account or password error
        const val PASSWORD_CODE = "20009001"//Password error
        const val TEL_YET_REGISTER = "20009003"//Mobile phone number already registered
        /**
         * TEL_YET_REGISTER_CODE holds the same value as TEL_YET_REGISTER, "20009003", so either
         * one matches the same response.
         */
        const val TEL_YET_REGISTER_CODE = "20009003"//Mobile phone number already registered
        const val AUTH_CODE_EXCEED_CODE = "20009007"//Verification code exceeded
        const val AUTH_CODE_YET_EXPIRE_CODE = "20009005"//The verification code is invalid or has expired
        const val AUTH_CODE_ERROR_CODE = "20009008"//The verification code is incorrect
        const val INVALID_TOKEN_ERROR = "20009000"//Invalid token
        const val INVITATION_CODE_UNUSABLE_NUMBER_CODE = "20009004"//The invitation code has no available times
        const val MOBILEPHONE_UNREGISTER_CODE_ERROR = "20009006"//Mobile phone number not registered
        const val CHECKIN_HAS_EXPIRED_CODE_ERROR = "20009022"//Has expired
        const val UPDATETASKSTATUS_CODE_ERROR = "20000003"//Status change error
        const val PARAM_ERROR_CODE = "20000001"//Parameter transfer error
        const val THIRD_AUTH_CODE = "20009020"//Not authorized
        const val SCENERECORDING_CODE = "20009028"//Scene recording error
        /**
         * ERROR_CODE is an Int, while NETWORK_ERROR is the String "-1". Kotlin will not compare
         * the two directly.
         */
        const val ERROR_CODE = -1
        const val NETWORK_ERROR = "-1"
        const val ALI_PAY_AUTH_ERROR = "20009023"//Authorization failed
    }
}
