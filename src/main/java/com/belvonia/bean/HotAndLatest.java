/*
 * One playable item: a display name and the source handed to MediaPlayer, which is a URL for
 * online songs or a file path for local ones.
 */
package com.belvonia.bean;

/**
 * 描   述：音频信息
 */
public class HotAndLatest {

    private String name;
    private String url;//音频地址
    private String type;//分类

    public HotAndLatest(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
