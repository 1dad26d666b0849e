/*
 * Base view holder that inflates the row layout, lets the subclass find its views once, and routes
 * row clicks to onItemClick with the current item. setData stores the item before onRefreshView,
 * so a later click reports the item last bound.
 */
package com.belvonia.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描   述：RecyclerView的Holder基类：加载布局，查找控件，刷新数据，响应点击
 */
public abstract class BaseHolderRV<T> extends RecyclerView.ViewHolder {

    protected Context context;
    protected BaseAdapterRV<T> adapter;
    private T data;

    public BaseHolderRV(Context context, ViewGroup parent, BaseAdapterRV<T> adapter, int viewType, int layoutRes) {
        super(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        this.context = context;
        this.adapter = adapter;
        onFindViews(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during layout changes.
                // data is always the item last bound.
                onItemClick(v, getAdapterPosition(), data);
            }
        });
    }

    public void setData(T data, int position) {
        this.data = data;
        onRefreshView(data, position);
    }

    public abstract void onFindViews(View convertView);

    protected abstract void onRefreshView(T data, int position);

    protected abstract void onItemClick(View view, int p, T data);
}
