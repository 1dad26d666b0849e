package com.belvonia.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belvonia.R;
import com.belvonia.adapter.ClassificationAdapter;
import com.belvonia.base.BaseFragment;
import com.belvonia.bean.Classification;

import java.util.ArrayList;
import java.util.List;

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
        classificationAdapter = new ClassificationAdapter(getContext(), null);
        reMenFenLeiList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        reMenFenLeiList.setAdapter(classificationAdapter);
    }

    @Override
    protected void initData() {
        List<Classification> list = new ArrayList<>();
        list.add(new Classification("华语流行", R.drawable.classification1));
        list.add(new Classification("伤感情歌", R.drawable.classification2));
        list.add(new Classification("青春洋溢", R.drawable.classification3));
        list.add(new Classification("感恩歌曲", R.drawable.classification4));
        list.add(new Classification("节日歌曲", R.drawable.classification5));
        list.add(new Classification("动感歌曲", R.drawable.classification6));
        list.add(new Classification("京剧", R.drawable.classification7));
        list.add(new Classification("网络原创", R.drawable.classification8));
        classificationAdapter.setDatas(list);
    }
}
