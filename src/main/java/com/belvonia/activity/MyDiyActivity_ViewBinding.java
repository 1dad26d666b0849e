/*
 * Wires MyDiyActivity's tab layout, pager and close button to their views and undoes that wiring
 * on unbind. Construction looks up each required view by id, casts it to the field's type and
 * assigns it; the close button's listener calls onViewClicked. unbind runs at most once, since it
 * clears the target and throws on a second call.
 */
package com.belvonia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;
import com.belvonia.view.NoScrollViewPager;

public class MyDiyActivity_ViewBinding implements Unbinder {
  private MyDiyActivity target;

  private View tuiChuChooseView;

  @UiThread
  public MyDiyActivity_ViewBinding(MyDiyActivity target) {
    // With only the activity given, views are searched from its window's decor view, the root of
    // the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiyActivity_ViewBinding(final MyDiyActivity target, View source) {
    this.target = target;

    View view;
    target.ChooseTabLayout = Utils.findRequiredViewAsType(source, R.id.Choose_TabLayout_new, "field 'ChooseTabLayout'", TabLayout.class);
    target.ChooseViewPager = Utils.findRequiredViewAsType(source, R.id.Choose_ViewPager_new, "field 'ChooseViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tuiChu_Choose, "method 'onViewClicked'");
    tuiChuChooseView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ChooseTabLayout = null;
    target.ChooseViewPager = null;

    // The click view is kept in a field so its listener can be removed here, dropping the
    // listener's reference to the activity.
    tuiChuChooseView.setOnClickListener(null);
    tuiChuChooseView = null;
  }
}
