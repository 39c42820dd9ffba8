/*
 * Process-wide holder of the current phone number in one eagerly created instance; cleanUserInfo
 * resets it to null.
 */
package com.tencent.qcloud.tim.demo.bean;

public class UserInfo {
    private static final UserInfo instance = new UserInfo();
    private String phone;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void cleanUserInfo() {
        phone = null;
    }
}
