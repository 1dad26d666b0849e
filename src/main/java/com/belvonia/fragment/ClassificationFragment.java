/*
 * Shows the category list in a three-column grid, filled from Constant.getClassifications() with
 * no network call. The adapter is created empty in initView and filled in initData, so initView
 * has to run first.
 */
package com.belvonia.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belvonia.R;
import com.belvonia.adapter.ClassificationAdapter;
import com.belvonia.base.BaseFragment;
import com.belvonia.base.Constant;

public class ClassificationFragment extends BaseFragment {

    @BindView(R.id.reMen_fenLei_List)
    RecyclerView reMenFenLeiList;
    private ClassificationAdapter classificationAdapter;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_classification;
    }

    @Override
    protected void initView() {
        // Passing null starts the grid empty; setData in initData supplies the items.
        classificationAdapter = new ClassificationAdapter(getContext(), null);
        reMenFenLeiList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        reMenFenLeiList.setAdapter(classificationAdapter);
    }

    @Override
    protected void initData() {
        classificationAdapter.setData(Constant.getClassifications());
    }
}
