/*
 * Opens one of three web pages in WebActivity, and the clicked view decides which address goes
 * into the "h5Url" extra.
 */
package com.belvonia.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.activity.WebActivity;
import com.belvonia.base.BaseFragment;

public class FindFragment extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.h5_one, R.id.h5_two, R.id.h5_three})
    public void onViewClicked(View view) {
        // The intent is created once before the switch, so each case only sets the extra and all
        // cases share the single startActivity call after it.
        Intent intent = new Intent(getContext(), WebActivity.class);
        switch (view.getId()) {
            case R.id.h5_one:
                intent.putExtra("h5Url", "http://www.10155.com/subject/7897.htm");
                break;
            case R.id.h5_two:
                intent.putExtra("h5Url", "http://www.10155.com/subject/7696.htm");
                break;
            case R.id.h5_three:
                intent.putExtra("h5Url", "http://www.10155.com/subject/7735.htm");
                break;
        }
        startActivity(intent);
    }
}
