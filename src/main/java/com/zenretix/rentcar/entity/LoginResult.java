package com.zenretix.rentcar.entity;

/**
 * Reply of login and token refresh.
 */
public class LoginResult {

    /**
     * token : eyJ0eXAiOiJKV1Qi...
     */

    private String token;

    /**
     * Login and token refresh both answer with this one field.
     */
    public String getToken() {
        return token;
    }
}
