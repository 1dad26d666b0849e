/*
 * Base fragment that inflates getLayoutRes, binds the ButterKnife views to it, runs initView then
 * initData, and unbinds when its view is destroyed.
 */
package com.belvonia.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 描   述：Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // The Unbinder is kept so onDestroyView can clear the view references; bound views must
        // not be used after that.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Overload that takes a target class; the context is used only to build the intent.
     */
    public void startActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
