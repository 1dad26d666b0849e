/*
 * Collects the server endpoints used by the app as static strings, which callers such as the
 * fragments pass straight to OkGo. The base address comes from a JVM system property, with a
 * fallback. Two path prefixes split the endpoints into an information group and an audio group.
 * The upload endpoint uses its own property and host.
 */
package com.belvonia.base;

/*
 * 描   述：用于记录项目中所用的所有接口
 */

public class MyURL {

    /**
     * Read once when the class loads, so the belvonia.server property must be set before MyURL is
     * first used; later changes are not seen by these final fields.
     */
    private final static String SERVER = System.getProperty("belvonia.server", "http://203.0.113.10:8080");//服务器地址
    private final static String INFO_URL = SERVER + "/max/xuanling/";//信息系统接口
    private final static String MUSIC_URL = SERVER + "/max/maxzpp/";//音频系统接口

    /**
     * ===== 信息系统接口文件===================
     **/
    public static final String dengLu = INFO_URL + "login.jsp?";//登录接口
    public static final String zhuCe = INFO_URL + "userinfo.jsp?";//注册接口
    public static final String geRen = INFO_URL + "user_info.jsp?";//个人信息接口
    public static final String geRenXiuGai = INFO_URL + "updateuserinfo.jsp?";//修改个人信息接口
    public static final String shouCang = INFO_URL + "collectMusic.jsp?";//音频收藏接口
    public static final String shouCangList = INFO_URL + "collectMusicList.jsp?";//获取音频收藏列表接口
    public static final String guanLian = INFO_URL + "uploadImage.jsp?";//上传图片接口

    /**
     * =====音频系统接口文件===========================
     **/
    public static final String fenLei = MUSIC_URL + "ResMusicList.jsp?";//按分类接口
    public static final String findMusic = MUSIC_URL + "findMusic.jsp?";//按音频名称接口
    public static final String reMen = MUSIC_URL + "ResMusicListAll.jsp?";//音频列表接口

    /**
     * Built from its own belvonia.upload property rather than SERVER, so overriding
     * belvonia.server does not move this endpoint.
     */
    public static final String shangChuan = System.getProperty("belvonia.upload", "http://203.0.113.20:8800") + "/wx/UploadImagedy.php? ";//上传系统接口接口
}
