package com.teldatro.model.oss;

/**
 * The STS policy answer; only its credentials are used.
 */
public class OssAuthData {

    private OssCredentials credentials;

    public OssCredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(OssCredentials credentials) {
        this.credentials = credentials;
    }
}
