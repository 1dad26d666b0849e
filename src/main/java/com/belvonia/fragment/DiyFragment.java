/*
 * Serves as a menu page: each of the three bound buttons opens one activity through BaseFragment's
 * startActivity(Context, Class) helper. It keeps no state and loads no data.
 */
package com.belvonia.fragment;

import android.view.View;

import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.activity.ChooseMusicActivity;
import com.belvonia.activity.MyDiyActivity;
import com.belvonia.activity.RecordingActivity;
import com.belvonia.base.BaseFragment;

public class DiyFragment extends BaseFragment {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_diy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Any id missing from the switch is ignored, so a new button needs an entry both in this
     * annotation list and in a case below.
     */
    @OnClick({R.id.luZhi, R.id.bianJi, R.id.my_DIY})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.luZhi:
                startActivity(getContext(), RecordingActivity.class);
                break;
            case R.id.bianJi:
                startActivity(getContext(), ChooseMusicActivity.class);
                break;
            case R.id.my_DIY:
                startActivity(getContext(), MyDiyActivity.class);
                break;
        }
    }
}
