/*
 * Plain mutable holder for one set of temporary credentials: each of the four string fields has a
 * getter and a setter with no other logic, so nothing here checks that a field has been set.
 */
package com.teldatro.model.oss;

/**
 * Temporary OSS credentials; expiration is UTC, e.g. 2030-01-01T00:00:00Z.
 */
public class OssCredentials {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Stored as the raw text; nothing in this class parses it or compares it with the clock.
     */
    private String expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }
}
