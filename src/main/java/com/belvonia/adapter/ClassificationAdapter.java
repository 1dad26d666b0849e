/*
 * Grid adapter for music categories. Each cell shows the category's icon and name, and a tap opens
 * ClassifiedMusicActivity for that category. The holder is an anonymous BaseHolderRV, driven by
 * its base class: views are found once at creation, refreshed on each bind, and clicks receive the
 * item last bound.
 */
package com.belvonia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvonia.R;
import com.belvonia.activity.ClassifiedMusicActivity;
import com.belvonia.base.BaseAdapterRV;
import com.belvonia.base.BaseHolderRV;
import com.belvonia.bean.Classification;

import java.util.List;

/**
 * 分类宫格：图标和分类名，点击进入分类音乐
 */
public class ClassificationAdapter extends BaseAdapterRV<Classification> {

    public ClassificationAdapter(Context context, List<Classification> datas) {
        super(context, datas);
    }

    @Override
    public BaseHolderRV<Classification> createViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseHolderRV<Classification>(context, parent, this, viewType, R.layout.item_classification) {
            private ImageView icon;
            private TextView name;

            @Override
            public void onFindViews(View convertView) {
                // Looked up once per holder, then reused for every item the recycled view shows.
                icon = convertView.findViewById(R.id.fenLei_icon);
                name = convertView.findViewById(R.id.fenLei_name);
            }

            @Override
            protected void onRefreshView(Classification data, int position) {
                icon.setImageResource(data.getIcon());
                name.setText(data.getName());
            }

            @Override
            protected void onItemClick(View view, int p, Classification data) {
                Intent intent = new Intent(context, ClassifiedMusicActivity.class);
                // The name serves as both the request type and the screen title;
                // ClassifiedMusicActivity reads them under these two keys.
                intent.putExtra("type", data.getName());
                intent.putExtra("iconName", data.getName());
                context.startActivity(intent);
            }
        };
    }
}
