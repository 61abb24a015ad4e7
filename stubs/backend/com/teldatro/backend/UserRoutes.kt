package com.teldatro.backend

/**
 * The users endpoints: the logins, token refresh, logout and the rest of the account (register,
 * passwords, phone binding, closing) with the Geetest + SMS code.
 */
object UserRoutes {

    fun register(table: RouteTable, state: BackendState) {

        table.post("users/login") { form, _ ->
            val name = form.required("userName")
            val password = form.required("password")
            val user = state.userByLogin(name)
            if (user == null || user.closed || user.password != password) {
                throw ApiError(Codes.LOGIN_FAILED, "账号或密码错误")
            }
            val loginType = form["loginType"]?.toIntOrNull() ?: 3
            Envelope.ok(loginModel(user, state.issueToken(user, loginType)))
        }

        table.post("users/reFreshToken") { form, _ ->
            val old = state.sessions[form.required("token")]
                ?: throw ApiError(Codes.TOKEN_INVALID, "token无效")
            val now = System.currentTimeMillis()
            if (now > old.refreshExpiresAt) {
                state.revokeToken(old.token)
                throw ApiError(Codes.REFRESH_EXPIRED, "登录已过期，请重新登录")
            }
            val user = state.userById(old.userId)
            if (user == null || user.closed) {
                state.revokeToken(old.token)
                throw ApiError(Codes.TOKEN_INVALID, "token无效")
            }
            // The old token stops working once the new one is handed out.
            state.revokeToken(old.token)
            val session = state.issueToken(user, old.loginType, now)
            Envelope.ok(
                linkedMapOf(
                    "userId" to session.userId,
                    "loginType" to session.loginType,
                    "tokenExpirationTimestamp" to session.expiresAt.toString(),
                    "refreshExpirationTimestamp" to session.refreshExpiresAt.toString(),
                    "createAtTimestamp" to session.createdAt.toString(),
                    "token" to session.token
                )
            )
        }

        table.post("users/logOutByToken") { form, _ ->
            // Logging out a token that is already gone still succeeds.
            state.revokeToken(form.required("token"))
            Envelope.ok()
        }

        registerAccount(table, state)
    }

    /** The Alipay app's account on a device; the stand-in AuthTask hands out codes only. */
    private class AlipayUser(val id: String)

    /**
     * Log in by SMS code or Alipay, register, passwords, closing and the Geetest + SMS codes.
     * Invite codes come from backend-seed-account.json.
     */
    private fun registerAccount(table: RouteTable, state: BackendState) {
        val seed = state.part("account")
        // invite code -> uses left
        val inviteUses = linkedMapOf<String, Int>()
        seed.getAsJsonArray("inviteCodes")?.forEach {
            val code = it.asJsonObject
            inviteUses[code.get("code").asString] = code.get("uses").asInt
        }
        val challenges = linkedSetOf<String>()
        val usedAuthCodes = linkedSetOf<String>()
        // Alipay access token -> Alipay user; Alipay user id -> bound userId
        val alipayTokens = linkedMapOf<String, AlipayUser>()
        val alipayBindings = linkedMapOf<String, Int>()
        // phones whose code checkMobilePhoneRegister accepted for a registered user
        val verifiedPhones = linkedSetOf<String>()

        fun activeUser(phone: String) = state.users.firstOrNull { it.mobilePhone == phone && !it.closed }

        fun checkCode(phone: String, code: String) {
            if (!state.checkSmsCode(phone, code)) {
                throw ApiError(AUTH_CODE_ERROR, "验证码错误")
            }
        }

        fun login(user: BackendUser, form: Map<String, String>): Envelope {
            val loginType = form["loginType"]?.toIntOrNull() ?: 3
            return Envelope.ok(loginModel(user, state.issueToken(user, loginType)))
        }

        fun alipayUser(form: Map<String, String>): AlipayUser =
            alipayTokens[form.required("accessToken")] ?: throw ApiError(Codes.BAD_REQUEST, "授权已失效")

        /** A new user; its invite code (optional) must have uses left. */
        fun newUser(phone: String, password: String, invCode: String?): BackendUser {
            if (password.length < 8) {
                throw ApiError(Codes.BAD_REQUEST, "密码不能少于8位")
            }
            if (!invCode.isNullOrEmpty() && (inviteUses[invCode] ?: 0) <= 0) {
                throw ApiError(INVITE_CODE_UNUSABLE, "邀请码不可用")
            }
            val user = BackendUser(
                userId = (state.users.maxOfOrNull { it.userId } ?: 1000) + 1,
                mobilePhone = phone,
                password = password
            )
            state.users.add(user)
            if (!invCode.isNullOrEmpty()) {
                inviteUses[invCode] = inviteUses.getValue(invCode) - 1
            }
            return user
        }

        table.post("users/loginBymobilePhone") { form, _ ->
            val phone = form.required("mobilePhone")
            val user = activeUser(phone) ?: throw ApiError(PHONE_UNREGISTERED, "手机号未注册")
            checkCode(phone, form.required("authCode"))
            login(user, form)
        }

        table.post("users/thirdLogin") { form, _ ->
            val code = form.required("authorizationCode")
            if (form["authType"] != "1" || !code.startsWith("alipay-") || !usedAuthCodes.add(code)) {
                throw ApiError(ALI_PAY_AUTH_ERROR, "授权失败")
            }
            // the device's Alipay account: one per appKey
            val alipay = AlipayUser("2088" + Integer.toHexString(form.required("appKey").hashCode()))
            val user = alipayBindings[alipay.id]?.let { state.userById(it) }?.takeIf { !it.closed }
            if (user != null) {
                login(user, form)
            } else {
                val accessToken = "authusrB" + state.randomHex(32)
                alipayTokens[accessToken] = alipay
                Envelope(THIRD_UNBOUND, "请绑定手机号", accessToken)
            }
        }

        table.post("users/checkMobilePhoneRegister") { form, _ ->
            val phone = form.required("mobilePhone")
            val code = form.required("authCode")
            if (state.smsCodes[phone] != code) {
                throw ApiError(AUTH_CODE_ERROR, "验证码错误")
            }
            if (activeUser(phone) != null) {
                // the code is used up here; alipayRelevancyUser links this phone
                state.checkSmsCode(phone, code)
                verifiedPhones.add(phone)
                throw ApiError(Codes.PHONE_REGISTERED, "手机号已注册")
            }
            Envelope.ok()
        }

        table.post("users/bindMobilePhone") { form, _ ->
            val phone = form.required("mobilePhone")
            val alipay = alipayUser(form)
            if (activeUser(phone) != null) {
                throw ApiError(Codes.PHONE_REGISTERED, "手机号已注册")
            }
            checkCode(phone, form.required("authCode"))
            val user = newUser(phone, form.required("password"), form["invCode"])
            alipayBindings[alipay.id] = user.userId
            alipayTokens.remove(form.getValue("accessToken"))
            login(user, form)
        }

        table.post("users/alipayRelevancyUser") { form, _ ->
            val phone = form.required("mobilePhone")
            val alipay = alipayUser(form)
            val user = activeUser(phone)
            if (user == null || !verifiedPhones.remove(phone)) {
                throw ApiError(AUTH_CODE_ERROR, "请先验证手机号")
            }
            alipayBindings[alipay.id] = user.userId
            alipayTokens.remove(form.getValue("accessToken"))
            login(user, form)
        }

        table.post("users/register") { form, _ ->
            val phone = form.required("mobilePhone")
            if (activeUser(phone) != null) {
                throw ApiError(Codes.PHONE_REGISTERED, "手机号已注册")
            }
            val password = form.required("password")
            if (password != form["comfirmPassword"]) {
                throw ApiError(Codes.BAD_REQUEST, "两次密码不一致")
            }
            checkCode(phone, form.required("authCode"))
            newUser(phone, password, form["invCode"])
            Envelope.ok()
        }

        table.post("users/forgetPassword") { form, _ ->
            val phone = form.required("mobilePhone")
            val user = activeUser(phone) ?: throw ApiError(PHONE_UNREGISTERED, "手机号未注册")
            checkCode(phone, form.required("authCode"))
            user.password = form.required("password")
            Envelope.ok()
        }

        table.post("users/modifyPassword", needsLogin = true) { form, user ->
            if (form.required("userId") != user!!.userId.toString()) {
                throw ApiError(Codes.BAD_REQUEST, "用户不匹配")
            }
            if (form.required("passwordHistory") != user.password) {
                throw ApiError(Codes.LOGIN_FAILED, "原密码错误")
            }
            val password = form.required("password")
            if (password != form["comfirmPassword"]) {
                throw ApiError(Codes.BAD_REQUEST, "两次密码不一致")
            }
            user.password = password
            Envelope.ok()
        }

        table.post("users/closeAccount", needsLogin = true) { form, user ->
            if (form.required("userId") != user!!.userId.toString() ||
                form.required("mobilePhone") != user.mobilePhone
            ) {
                throw ApiError(Codes.BAD_REQUEST, "用户不匹配")
            }
            checkCode(user.mobilePhone, form.required("authCode"))
            user.closed = true
            state.sessions.values.filter { it.userId == user.userId }.forEach { state.revokeToken(it.token) }
            alipayBindings.values.removeAll { it == user.userId }
            Envelope.ok()
        }

        table.post("gt/open/register") { _, _ ->
            val challenge = state.randomHex(32)
            challenges.add(challenge)
            Envelope.ok(
                linkedMapOf("success" to 1, "new_captcha" to true, "challenge" to challenge, "gt" to GEETEST_ID)
            )
        }

        table.post("gt/open/sendValidateCode") { form, _ ->
            // Geetest's second check: the answer is for a challenge handed out here, once
            val challenge = form.required("secchallenge")
            val validate = form.required("secvalidate")
            if (!challenges.remove(challenge) || form["challenge"] != challenge ||
                form.required("seccode") != "$validate|jordan"
            ) {
                throw ApiError(Codes.BAD_REQUEST, "安全验证失败")
            }
            val phone = form.required("phoneNumber")
            if (!Regex("1\\d{10}").matches(phone)) {
                throw ApiError(Codes.BAD_REQUEST, "手机号格式错误")
            }
            state.sendSmsCode(phone)
            Envelope.ok()
        }
    }

    private const val AUTH_CODE_ERROR = "20009008"
    private const val PHONE_UNREGISTERED = "20009006"
    private const val INVITE_CODE_UNUSABLE = "20009004"
    private const val THIRD_UNBOUND = "20009020"
    private const val ALI_PAY_AUTH_ERROR = "20009023"
    private const val GEETEST_ID = "0a1b2c3d4e5f60718293a4b5c6d7e8f9"

    /**
     * The LoginModel of endpoints.md: timestamps as epoch milliseconds in strings.
     */
    fun loginModel(user: BackendUser, session: Session): Map<String, Any?> = linkedMapOf(
        "token" to session.token,
        "tokenExpirationTimestamp" to session.expiresAt.toString(),
        "refreshExpirationTimestamp" to session.refreshExpiresAt.toString(),
        "createAtTimestamp" to session.createdAt.toString(),
        "userId" to user.userId,
        "mobilePhone" to user.mobilePhone,
        "userName" to user.userName
    )
}
