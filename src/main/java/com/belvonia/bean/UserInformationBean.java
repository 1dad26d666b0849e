/*
 * Profile response holding the user's name, autograph text and the route to the avatar image.
 */
package com.belvonia.bean;

/**
 * 描   述：个人信息接口返回结果
 */
public class UserInformationBean {

    private String name;
    private String autograph;
    private String route;//头像路径

    public String getName() {
        return name;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getRoute() {
        return route;
    }
}
