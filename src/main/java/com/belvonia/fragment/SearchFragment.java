/*
 * Search page with a search field, a flow of past queries and the category list. A query from the
 * keyboard's search action or from a history tag moves to the front of the history, which SPUtils
 * stores as one newline-joined string. The query then opens SearchResultActivity with the word.
 * onViewClicked clears the stored history and redraws the tags.
 */
package com.belvonia.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvonia.R;
import com.belvonia.activity.SearchResultActivity;
import com.belvonia.base.BaseAdapterRV;
import com.belvonia.base.BaseFragment;
import com.belvonia.base.BaseHolderRV;
import com.belvonia.base.Constant;
import com.belvonia.base.Global;
import com.belvonia.bean.Classification;
import com.belvonia.holder.SearchHolder;
import com.belvonia.util.SPUtils;
import com.belvonia.view.SearchListView;
import com.belvonia.view.flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索页：搜索栏、搜索历史和音乐分类；控件由SearchFragment_ViewBinding绑定
 */
public class SearchFragment extends BaseFragment {

    /**
     * These four views must be bound before onCreateView calls initView, which uses them right
     * away.
     */
    EditText souSuoLan;
    flow flowLayout;
    SearchListView searchListView;
    ImageView qingKongLiShi;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView() {
        souSuoLan.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search; other actions return false so the
                // field handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(souSuoLan.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        searchListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Categories come from Constant and are shown by SearchHolder rows.
        searchListView.setAdapter(new BaseAdapterRV<Classification>(getContext(), Constant.getClassifications()) {
            @Override
            public BaseHolderRV<Classification> createViewHolder(Context context, ViewGroup parent, int viewType) {
                return new SearchHolder(context, parent, this, viewType);
            }
        });
    }

    @Override
    protected void initData() {
        showHistory();
    }

    /**
     * 功能：搜索并记录到搜索历史
     */
    private void search(String word) {
        // Blank queries are ignored and not stored.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        List<String> history = getHistory();
        // Removing the word before inserting it at 0 keeps each word once and moves repeats to the
        // front; e.g. history [b, a] with a search for a becomes [a, b].
        history.remove(word);
        history.add(0, word);
        // Saved as one string, which getHistory splits again on newlines.
        SPUtils.put("history", TextUtils.join("\n", history));
        showHistory();
        Intent intent = new Intent(getContext(), SearchResultActivity.class);
        intent.putExtra("string", word);
        startActivity(intent);
    }

    private List<String> getHistory() {
        String history = (String) SPUtils.get("history", "");
        // "".split("\n") would give one empty entry, so an empty string maps to an empty list. The
        // ArrayList copy is needed because Arrays.asList has a fixed size, and search removes and
        // adds items.
        return history.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(history.split("\n")));
    }

    private void showHistory() {
        // Rebuilt from storage each time so the tags follow the saved order.
        flowLayout.removeAllViews();
        for (final String word : getHistory()) {
            TextView textView = new TextView(getContext());
            textView.setText(word);
            textView.setPadding(Global.dp2px(8), Global.dp2px(4), Global.dp2px(8), Global.dp2px(4));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tag searches again, which also moves that word to the front.
                    search(word);
                }
            });
            flowLayout.addView(textView);
        }
    }

    /**
     * 功能：清空搜索历史
     */
    public void onViewClicked() {
        // An empty string is the stored form of no history and matches the check in getHistory.
        SPUtils.put("history", "");
        showHistory();
    }
}
