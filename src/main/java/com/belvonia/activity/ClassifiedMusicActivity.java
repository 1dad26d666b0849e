/*
 * Reuses the search result screen for a music category. The title shows the category name from the
 * intent, and the list request queries the category endpoint with the type extra.
 */
package com.belvonia.activity;

import com.belvonia.base.MyURL;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

/**
 * Descrip：分类音乐列表，与搜索结果共用界面
 */
public class ClassifiedMusicActivity extends SearchResultActivity {

    @Override
    protected void initView() {
        super.initView();
        jieGuoBiaoTi.setText(getIntent().getStringExtra("iconName"));
    }

    @Override
    protected BaseRequest search() {
        return OkGo.get(MyURL.fenLei)
                .params("type", getIntent().getStringExtra("type"));
    }
}
