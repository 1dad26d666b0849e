/*
 * Reuses the search result screen for the user's favourites, titling it and requesting the list
 * for the user ID saved under logonFree. An empty ID is sent when none is stored.
 */
package com.belvonia.activity;

import com.belvonia.base.MyURL;
import com.belvonia.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

/**
 * Descrip：我的收藏，与搜索结果共用界面
 */
public class CollectionActivity extends SearchResultActivity {

    @Override
    protected void initView() {
        super.initView();
        jieGuoBiaoTi.setText("我的收藏");
    }

    @Override
    protected BaseRequest search() {
        return OkGo.get(MyURL.shouCangList)
                .params("userID", (String) SPUtils.get("logonFree", ""));
    }
}
