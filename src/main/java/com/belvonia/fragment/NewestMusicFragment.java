/*
 * Shows a vertical list of audio items from the reMen endpoint. The adapter is created empty in
 * initView, and initData replaces its data with the parsed JSON array, so initView must run first.
 */
package com.belvonia.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belvonia.R;
import com.belvonia.adapter.NewestMusicAdapter;
import com.belvonia.base.BaseFragment;
import com.belvonia.base.MyURL;
import com.belvonia.bean.HotAndLatest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class NewestMusicFragment extends BaseFragment {

    @BindView(R.id.newest_List)
    RecyclerView newestList;
    private NewestMusicAdapter newestMusicAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_newest_music;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        newestMusicAdapter = new NewestMusicAdapter(getContext(), null);
        newestList.setLayoutManager(new LinearLayoutManager(getContext()));
        newestList.setAdapter(newestMusicAdapter);
    }

    @Override
    protected void initData() {
        // Uses the same endpoint and the same ArrayList<HotAndLatest> parsing as NewestFragment
        // and RecommendFragment, so a change to the response format affects all three. Only
        // success is handled; on failure the list stays empty.
        OkGo.get(MyURL.reMen).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<HotAndLatest>>() {
                }.getType();
                newestMusicAdapter.setData(gson.fromJson(s, type));
            }
        });
    }
}
