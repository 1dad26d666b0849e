/*
 * Immutable pair of a category name and the drawable resource for its icon.
 */
package com.belvonia.bean;

/**
 * 描   述：音乐分类
 */
public class Classification {

    private String name;
    private int icon;

    public Classification(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
