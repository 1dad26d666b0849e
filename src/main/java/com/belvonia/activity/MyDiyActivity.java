/*
 * Shows two tabbed pages, clips and recordings, in a non-swiping pager with a tab strip on top and
 * a close button. The titles and fragments are handed together to PagerAdapterUtil, and the
 * TabLayout is then linked to the pager so its tabs come from that adapter.
 */
package com.belvonia.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.fragment.MyClippingsFragment;
import com.belvonia.util.PagerAdapterUtil;
import com.belvonia.view.NoScrollViewPager;

import java.util.ArrayList;

public class MyDiyActivity extends BaseActivity {

    @BindView(R.id.Choose_TabLayout_new)
    TabLayout ChooseTabLayout;
    @BindView(R.id.Choose_ViewPager_new)
    NoScrollViewPager ChooseViewPager;

    /**
     * Titles are matched by index to fragmentList, so both must keep the same order and count.
     */
    private String[] tabTitles = {"我的剪辑", "我的录制"};
    /**
     * Double-brace initialisation: an anonymous ArrayList subclass whose instance initialiser adds
     * the two fragments when the activity object is created.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>() {{
        add(new MyClippingsFragment());
        add(new MyDiyFragment());
    }};

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_my_diy;
    }

    @Override
    protected void initView() {
        initMainMenu();
    }

    @Override
    protected void initListener() {
        
    }

    @Override
    protected void initData() {

    }

    private void initMainMenu() {
        PagerAdapterUtil pagerAdapterUtil = new PagerAdapterUtil(getSupportFragmentManager(), tabTitles, fragmentList);
        // With two pages, a limit of 1 keeps the other page alive whichever one is shown.
        ChooseViewPager.setOffscreenPageLimit(1);//设置ViewPager的缓存页面，该页面总是处于缓存中的页面。
        ChooseViewPager.setAdapter(pagerAdapterUtil);
        // The true flag makes the tab strip rebuild its tabs whenever the adapter's data changes.
        ChooseTabLayout.setupWithViewPager(ChooseViewPager, true);
        ChooseTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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


    @OnClick(R.id.tuiChu_Choose)
    public void onViewClicked() {
        finish();
    }
}
