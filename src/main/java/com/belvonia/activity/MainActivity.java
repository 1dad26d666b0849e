/*
 * Hosts the app's five main pages in a non-swiping pager driven by a custom bottom tab bar. On
 * start it requests storage, settings and audio permissions, builds the tab bar and pager, and
 * opens page 2. Tab taps move the pager, and pager page changes mark the matching tab selected, so
 * the two stay in step in both directions. Tab 4 is gated: with no stored "logonFree" id it opens
 * LoginActivity instead of switching pages.
 */
package com.belvonia.activity;

import android.Manifest;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.base.Global;
import com.belvonia.fragment.DiyFragment;
import com.belvonia.fragment.FindFragment;
import com.belvonia.fragment.MyFragment;
import com.belvonia.fragment.RingtoneFragment;
import com.belvonia.fragment.SearchFragment;
import com.belvonia.util.SPUtils;
import com.belvonia.view.NoScrollViewPager;
import com.belvonia.view.TabBar;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tab_bar)
    TabBar tabBar;

    /**
     * Titles and both icon arrays are matched by index to the fragments added in initViewPager, so
     * all of them must keep the same order and a length of five; index 2 uses the same drawable
     * for both states.
     */
    private String[] mTitles = {"DIY", "搜索", "铃声库", "发现", "我的"};
    private int[] mIconsNormal = new int[]{R.drawable.diy1, R.drawable.ss1, R.drawable.touming, R.drawable.fax1, R.drawable.wod1};
    private int[] mIconsSelected = new int[]{R.drawable.diy2, R.drawable.ss2, R.drawable.touming, R.drawable.fax2, R.drawable.wod2};

    @Override
    protected int getlayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        // All four permissions go out in one request tagged with request code 1.
        PermissionGen.with(this)
                .addRequestCode(1)
                .permissions(
                        Manifest.permission.WRITE_SETTINGS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .request();

        initTabBar();

        initViewPager();

        // Opens on index 2, the RingtoneFragment page; the false flag skips the scroll animation.
        viewpager.setCurrentItem(2, false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }


    /**
     * Jumps straight to index 2, the RingtoneFragment page, with no animation, the same step
     * initView ends with.
     */
    public void setCurrentItem() {
        viewpager.setCurrentItem(2, false);
    }

    private void initTabBar() {

        tabBar.setTabNormalColor(Color.GRAY);
        tabBar.setTabSelectedColor(Color.RED);
        tabBar.setIconSize(Global.dp2px(40), Global.dp2px(30));
        tabBar.setTabDatas(mTitles, mIconsNormal, mIconsSelected);

        tabBar.setOnTabSelectedListener(new TabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Position 4 is the MyFragment page; an empty or missing "logonFree" value means
                // no login, so LoginActivity opens and the pager stays on its current page.
                if (position == 4) {
                    String logonFree = (String) SPUtils.get("logonFree", "");
                    if (TextUtils.isEmpty(logonFree)) {
                        jumpActivity(MainActivity.this, LoginActivity.class);
                    } else {
                        viewpager.setCurrentItem(position, false);
                    }
                } else {
                    viewpager.setCurrentItem(position, false);
                }
            }
        });

    }

    private void initViewPager() {

        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DiyFragment());
        fragments.add(new SearchFragment());
        fragments.add(new RingtoneFragment());
        fragments.add(new FindFragment());
        fragments.add(new MyFragment());

        // With a limit of 4 and five pages, every page stays in range of whichever page is
        // current, so no fragment page is torn down when switching tabs.
        viewpager.setOffscreenPageLimit(4);//设置ViewPager的缓存页面，该页面总是处于缓存中的页面。
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewpager.setOnPageChangeListener(pageChangeListener);

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        //viewPager 滑动改变时的状态
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        //viewPager的某个页面被选中时
        @Override
        public void onPageSelected(int position) {
            // Keeps the tab bar's highlight matched to the page being shown.
            tabBar.setTabSelected(position);
        }

        //viewPager的滚动状态发生改变时的回调
        @Override
        public void onPageScrollStateChanged(int state) {

        }

    };

}
