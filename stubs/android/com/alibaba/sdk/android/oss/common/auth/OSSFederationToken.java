// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), which the registry does not serve.
package com.alibaba.sdk.android.oss.common.auth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Temporary credentials: access key, secret, security token and expiry.
 */
public class OSSFederationToken {

    private final String tempAk;
    private final String tempSk;
    private final String securityToken;
    // Seconds since the epoch.
    private long expiration;

    /**
     * @param expirationInGMTFormat the expiry in UTC, e.g. 2030-01-01T00:00:00Z; an unreadable
     *                              value counts as already expired
     */
    public OSSFederationToken(String tempAk, String tempSk, String securityToken, String expirationInGMTFormat) {
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            this.expiration = format.parse(expirationInGMTFormat).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            this.expiration = 0;
        }
    }

    public OSSFederationToken(String tempAk, String tempSk, String securityToken, long expiration) {
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getTempAK() {
        return tempAk;
    }

    public String getTempSK() {
        return tempSk;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public long getExpiration() {
        return expiration;
    }
}
