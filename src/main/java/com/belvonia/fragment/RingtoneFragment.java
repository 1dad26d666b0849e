/*
 * Hosts the recommend, newest and category pages under a tab bar. The titles and child fragments
 * are paired by index through PagerAdapterUtil and shown in a NoScrollViewPager, and
 * setupWithViewPager links that pager to the TabLayout.
 */
package com.belvonia.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.belvonia.R;
import com.belvonia.base.BaseFragment;
import com.belvonia.util.PagerAdapterUtil;
import com.belvonia.view.NoScrollViewPager;

import java.util.ArrayList;

public class RingtoneFragment extends BaseFragment {

    @BindView(R.id.home_TabLayout)
    TabLayout homeTabLayout;
    @BindView(R.id.home_ViewPager)
    NoScrollViewPager homeViewPager;

    /**
     * Titles are matched to fragmentList by position, so both lists must keep the same order and
     * length.
     */
    private String[] tabTitles = {"推荐", "最新", "分类"};
    /**
     * The child fragments are created with this fragment instance, not in initView, so a later
     * initView call reuses the same three objects.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>() {
        {
            add(new RecommendFragment());
            add(new NewestFragment());
            add(new ClassificationFragment());
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_ringtone;
    }

    @Override
    protected void initView() {
        initMainMenu();
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置主界面的标签页和ViewPager
     */
    private void initMainMenu() {
        // The child fragment manager is used because these pages are nested inside this fragment.
        PagerAdapterUtil pagerAdapterUtil = new PagerAdapterUtil(getChildFragmentManager(), tabTitles, fragmentList);
        // With three pages, a limit of 2 keeps both neighbours of any page alive, so all three
        // stay created while switching tabs.
        homeViewPager.setOffscreenPageLimit(2);//设置预加载
        homeViewPager.setAdapter(pagerAdapterUtil);
        // Passing true lets the tabs refresh themselves when the pager's adapter changes.
        homeTabLayout.setupWithViewPager(homeViewPager, true);
        homeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
