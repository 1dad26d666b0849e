/*
 * A RecyclerView with only the XML-inflation constructor added, so it behaves exactly like
 * RecyclerView.
 */
package com.belvonia.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 描   述：搜索页的分类列表
 */
public class SearchListView extends RecyclerView {

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
