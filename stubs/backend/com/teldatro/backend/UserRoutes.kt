package com.teldatro.backend

/**
 * The users endpoints: login by password, token refresh and logout.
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
    }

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
