/*
 * Login response holding a status string and a user ID.
 */
package com.belvonia.bean;

/**
 * 描   述：登录接口返回结果
 */
public class LoginBean {

    private String status;
    private String UID;

    public String getStatus() {
        return status;
    }

    public String getUID() {
        return UID;
    }
}
