/*
 * Shows one Classification row of the search list as its name. Tapping the row opens
 * ClassifiedMusicActivity with that name as extras. onRefreshView dereferences liShiJiLu, which is
 * only assigned in onFindViews, so the base holder must find views before refreshing.
 */
package com.belvonia.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvonia.R;
import com.belvonia.activity.ClassifiedMusicActivity;
import com.belvonia.base.BaseAdapterRV;
import com.belvonia.base.BaseHolderRV;
import com.belvonia.bean.Classification;

public class SearchHolder extends BaseHolderRV<Classification> {
    private TextView liShiJiLu;
    /**
     * A single Intent is reused across taps. Each jump rewrites the class and the same two extras,
     * so no stale values carry over.
     */
    private Intent intent;
    public SearchHolder(Context context, ViewGroup parent, BaseAdapterRV<Classification> adapter, int viewType) {
        super(context, parent, adapter, viewType, R.layout.item_search);
    }

    @Override
    public void onFindViews(View convertView) {
        liShiJiLu = convertView.findViewById(R.id.liShi_jiLu);
    }

    @Override
    protected void onRefreshView(Classification data, int position) {
        liShiJiLu.setText(data.getName());
    }

    @Override
    protected void onItemClick(View view, int p, Classification data) {
        // The row has only a name, so the same string fills both the type and the icon-name
        // extras.
        jumpActivity(data.getName(), data.getName());
    }

    private void jumpActivity(String type, String iconName) {
        if (intent == null)
            intent = new Intent();
        intent.setClass(context, ClassifiedMusicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("iconName", iconName);
        context.startActivity(intent);
    }
}
