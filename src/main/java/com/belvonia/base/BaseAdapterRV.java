/*
 * Base RecyclerView adapter holding a context and a list. Subclasses only supply holders through
 * createViewHolder, and binding hands each item to BaseHolderRV.setData.
 */
package com.belvonia.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 描   述：RecyclerView的Adapter基类
 */
public abstract class BaseAdapterRV<T> extends RecyclerView.Adapter<BaseHolderRV<T>> {

    protected Context context;
    protected List<T> datas;

    public BaseAdapterRV(Context context, List<T> datas) {
        this.context = context;
        setData(datas);
    }

    public void setData(List<T> datas) {
        // A null list becomes an empty one, so getItemCount and binding never see null. The given
        // list is stored as is, so changes made to it elsewhere need another notify.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolderRV<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(context, parent, viewType);
    }

    public abstract BaseHolderRV<T> createViewHolder(Context context, ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(BaseHolderRV<T> holder, int position) {
        holder.setData(datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
