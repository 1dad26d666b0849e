/*
 * Builds a row of equally wide TextView tabs, each a title under an icon. setTabDatas reads the
 * colours and icon size while it creates the tabs, so set those first; setTabSelected restyles
 * every tab. A tap only reports its index to the listener, which must call setTabSelected itself
 * to move the highlight.
 */
package com.belvonia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 描   述：底部标签栏，每个标签一个图标和标题
 */
public class TabBar extends LinearLayout {

    private int normalColor, selectedColor, iconWidth, iconHeight;
    /**
     * Indexed like titles, so each array needs an entry for every tab or markTab throws.
     */
    private int[] iconsNormal, iconsSelected;
    private OnTabSelectedListener listener;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabNormalColor(int color) {
        normalColor = color;
    }

    public void setTabSelectedColor(int color) {
        selectedColor = color;
    }

    public void setIconSize(int width, int height) {
        iconWidth = width;
        iconHeight = height;
    }

    public void setTabDatas(String[] titles, int[] iconsNormal, int[] iconsSelected) {
        this.iconsNormal = iconsNormal;
        this.iconsSelected = iconsSelected;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // A final copy, so each listener reports its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                }
            });
            // Zero width with weight 1 splits the bar equally; for example, four tabs get a
            // quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            markTab(i, false);
        }
    }

    public void setTabSelected(int position) {
        // A position out of range leaves every tab unselected.
        for (int i = 0; i < getChildCount(); i++) {
            markTab(i, i == position);
        }
    }

    private void markTab(int i, boolean selected) {
        TextView tab = (TextView) getChildAt(i);
        Drawable icon = getResources().getDrawable(selected ? iconsSelected[i] : iconsNormal[i]);
        // setCompoundDrawables draws nothing without bounds, and an icon size left at 0 gives the
        // same result.
        icon.setBounds(0, 0, iconWidth, iconHeight);
        tab.setCompoundDrawables(null, icon, null, null);
        tab.setTextColor(selected ? selectedColor : normalColor);
        tab.setSelected(selected);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
