package com.teldatro.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A user of the stand-in backend; the seed's "users" entries are read into this.
 */
data class BackendUser(
    var userId: Int = 0,
    var userName: String? = null,
    var mobilePhone: String = "",
    var password: String = "",
    var showName: String? = null,
    var closed: Boolean = false
)

/**
 * A login: the token, its owner and its times (epoch milliseconds).
 */
data class Session(
    val token: String,
    val userId: Int,
    val loginType: Int,
    val createdAt: Long,
    val expiresAt: Long,
    val refreshExpiresAt: Long
)

/**
 * Temporary OSS credentials handed out by the STS endpoint.
 */
data class StsCredential(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiresAt: Long
) {
    /** Expiry as the SDK reads it, UTC "yyyy-MM-dd'T'HH:mm:ss'Z'". */
    fun expiration(): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(expiresAt))
    }
}

class StoredObject(val bytes: ByteArray, val contentType: String, val crc64: String, val etag: String)

/**
 * Settings from the seed's "settings" object.
 */
data class BackendSettings(
    var tokenMinutes: Long = 120,
    var refreshDays: Long = 30,
    var stsMinutes: Long = 60,
    var ossBucket: String = "sample-bucket"
)

/**
 * Everything the stand-in backend knows, loaded from the seed file and changed by the calls.
 * Callers hold the lock (the instance itself) while they read or change it.
 */
class BackendState(val seed: JsonObject) {

    private val gson = Gson()
    private val random = SecureRandom()

    val settings: BackendSettings =
        seed.getAsJsonObject("settings")?.let { gson.fromJson(it, BackendSettings::class.java) } ?: BackendSettings()
    val users: MutableList<BackendUser> =
        seed.getAsJsonArray("users")?.map { gson.fromJson(it, BackendUser::class.java) }?.toMutableList() ?: mutableListOf()
    val sessions = linkedMapOf<String, Session>()
    val smsCodes = linkedMapOf<String, String>()
    val stsCredentials = linkedMapOf<String, StsCredential>()
    val objects = linkedMapOf<String, StoredObject>()

    /** The tasks of all users (TaskModel.Records fields plus the backend's own), see [TaskStore]. */
    val tasks: MutableList<JsonObject> =
        part("tasks").getAsJsonArray("tasks")?.map { it.asJsonObject }?.toMutableList() ?: mutableListOf()

    init {
        require(settings.tokenMinutes > 5) { "tokens must live longer than 5 minutes" }
    }

    /** An area's own seed file, backend-seed-<name>.json on the class path (empty when absent). */
    fun part(name: String): JsonObject {
        val stream = BackendState::class.java.classLoader.getResourceAsStream("backend-seed-$name.json")
            ?: return JsonObject()
        return JsonParser.parseString(stream.bufferedReader(Charsets.UTF_8).use { it.readText() }).asJsonObject
    }

    fun userById(userId: Int): BackendUser? = users.firstOrNull { it.userId == userId }

    /**
     * The user whose userName or mobile phone is [name].
     */
    fun userByLogin(name: String): BackendUser? =
        users.firstOrNull { it.mobilePhone == name || (it.userName != null && it.userName == name) }

    /**
     * Starts a new login of [user]; its token expires after settings.tokenMinutes.
     */
    fun issueToken(user: BackendUser, loginType: Int = 3, now: Long = System.currentTimeMillis()): Session {
        val session = Session(
            token = randomHex(32),
            userId = user.userId,
            loginType = loginType,
            createdAt = now,
            expiresAt = now + settings.tokenMinutes * 60_000L,
            refreshExpiresAt = now + settings.refreshDays * 86_400_000L
        )
        sessions[session.token] = session
        return session
    }

    fun revokeToken(token: String): Session? = sessions.remove(token)

    /**
     * Sends (prints) a new six-digit SMS code for [phone] and keeps it for [checkSmsCode].
     */
    fun sendSmsCode(phone: String): String {
        val code = (100000 + random.nextInt(900000)).toString()
        smsCodes[phone] = code
        println("[stand-in backend] SMS code for $phone: $code")
        return code
    }

    /**
     * True when [code] is the last code sent to [phone]; a matching code is used up.
     */
    fun checkSmsCode(phone: String, code: String): Boolean {
        if (smsCodes[phone] != code) {
            return false
        }
        smsCodes.remove(phone)
        return true
    }

    fun issueStsCredential(now: Long = System.currentTimeMillis()): StsCredential {
        val credential = StsCredential(
            accessKeyId = "STS." + randomHex(16),
            accessKeySecret = randomHex(30),
            securityToken = randomHex(48),
            expiresAt = now + settings.stsMinutes * 60_000L
        )
        stsCredentials[credential.accessKeyId] = credential
        return credential
    }

    fun randomHex(length: Int): String {
        val bytes = ByteArray((length + 1) / 2)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }.substring(0, length)
    }

    companion object {
        const val SEED_RESOURCE = "backend-seed.json"

        /**
         * A fresh state from the seed file on the class path.
         */
        fun fromSeed(resource: String = SEED_RESOURCE): BackendState {
            val stream = BackendState::class.java.classLoader.getResourceAsStream(resource)
                ?: throw IllegalStateException("seed file $resource is not on the class path")
            val text = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            return BackendState(JsonParser.parseString(text).asJsonObject)
        }
    }
}
