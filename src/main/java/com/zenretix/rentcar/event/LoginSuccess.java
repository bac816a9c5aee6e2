/*
 * Has no fields; receivers act on its type alone.
 */
package com.zenretix.rentcar.event;

/**
 * 登录成功
 */
public class LoginSuccess {
    public LoginSuccess() {
    }

}
