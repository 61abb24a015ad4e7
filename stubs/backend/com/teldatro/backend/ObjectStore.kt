package com.teldatro.backend

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The OSS side: STS credentials, and objects PUT with them (signature version 1 checked) and
 * served back by GET at the same path.
 */
class ObjectStore(private val state: BackendState) {

    class Answer(val status: Int, val body: ByteArray, val contentType: String, val headers: Map<String, String> = emptyMap())

    /**
     * The answer of GET /shopweb-support/common/getStsPolicy.
     */
    fun stsPolicy(): Map<String, Any?> {
        val credential = state.issueStsCredential()
        return linkedMapOf(
            "result" to "ok",
            "data" to linkedMapOf(
                "data" to linkedMapOf(
                    "credentials" to linkedMapOf(
                        "accessKeyId" to credential.accessKeyId,
                        "accessKeySecret" to credential.accessKeySecret,
                        "securityToken" to credential.securityToken,
                        "expiration" to credential.expiration()
                    )
                )
            )
        )
    }

    /**
     * Stores [bytes] under [key] (the path without its leading "/") when the request is signed
     * with live STS credentials.
     */
    fun put(key: String, bytes: ByteArray, header: (String) -> String?): Answer {
        val contentType = header("Content-Type") ?: "application/octet-stream"
        val refusal = checkSignature(key, contentType, header)
        if (refusal != null) {
            // Every refusal answers 403 AccessDenied here, expired token and unknown key included,
            // while OSS itself answers such requests with their own codes, for example
            // InvalidAccessKeyId or SignatureDoesNotMatch.
            return error(403, "AccessDenied", refusal)
        }
        val crc = java.lang.Long.toUnsignedString(crc64(bytes))
        val etag = "\"" + MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) } + "\""
        state.objects[key] = StoredObject(bytes, contentType, crc, etag)
        return Answer(
            200, ByteArray(0), "application/xml",
            mapOf("ETag" to etag, "x-oss-hash-crc64ecma" to crc, "x-oss-request-id" to state.randomHex(24))
        )
    }

    fun get(key: String): Answer {
        val stored = state.objects[key] ?: return error(404, "NoSuchKey", "The specified key does not exist.")
        return Answer(200, stored.bytes, stored.contentType, mapOf("ETag" to stored.etag, "x-oss-hash-crc64ecma" to stored.crc64))
    }

    private fun checkSignature(key: String, contentType: String, header: (String) -> String?): String? {
        val authorization = header("Authorization") ?: return "no Authorization header"
        if (!authorization.startsWith("OSS ") || !authorization.contains(':')) {
            return "malformed Authorization header"
        }
        val accessKeyId = authorization.substring(4, authorization.lastIndexOf(':'))
        val signature = authorization.substring(authorization.lastIndexOf(':') + 1)
        val credential = state.stsCredentials[accessKeyId] ?: return "unknown access key"
        if (System.currentTimeMillis() > credential.expiresAt) {
            return "security token expired"
        }
        val securityToken = header("x-oss-security-token")
        if (securityToken != credential.securityToken) {
            return "wrong security token"
        }
        // Only the security token is signed as an x-oss- header, and the Date header is never
        // compared with the clock; OSS signs every x-oss- header of the request and refuses one
        // whose Date is more than 15 minutes off.
        val stringToSign = "PUT\n" + (header("Content-MD5") ?: "") + "\n" + contentType + "\n" +
            (header("Date") ?: "") + "\n" + "x-oss-security-token:" + securityToken + "\n" +
            "/" + state.settings.ossBucket + "/" + key
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(credential.accessKeySecret.toByteArray(Charsets.UTF_8), "HmacSHA1"))
        val expected = Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.toByteArray(Charsets.UTF_8)))
        return if (expected == signature) null else "signature does not match"
    }

    private fun error(status: Int, code: String, message: String): Answer {
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$code</Code><Message>$message</Message></Error>"
        return Answer(status, xml.toByteArray(Charsets.UTF_8), "application/xml")
    }

    companion object {
        private const val POLY = -0x3693a86a2878f0beL // 0xC96C5795D7870F42
        private val TABLE = LongArray(256).also { table ->
            for (n in 0 until 256) {
                var crc = n.toLong()
                repeat(8) { crc = if (crc and 1L == 1L) (crc ushr 1) xor POLY else crc ushr 1 }
                table[n] = crc
            }
        }

        /**
         * CRC-64/ECMA-182 as OSS reports it (x-oss-hash-crc64ecma).
         */
        fun crc64(bytes: ByteArray): Long {
            var crc = -1L
            for (b in bytes) {
                crc = TABLE[((crc xor b.toLong()) and 0xff).toInt()] xor (crc ushr 8)
            }
            return crc.inv()
        }
    }
}
