package com.zenretix.rentcar.event;

/**
 * 登录失败
 */
public class LoginFail {
}
