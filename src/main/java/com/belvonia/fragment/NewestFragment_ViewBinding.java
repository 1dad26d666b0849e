/*
 * Looks up the banner and list views by id in the given root view and assigns them to
 * NewestFragment's fields; unbind sets them back to null. unbind works only once, because the
 * target reference is cleared and a second call throws IllegalStateException.
 */
package com.belvonia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;
import com.youth.banner.Banner;

public class NewestFragment_ViewBinding implements Unbinder {
  private NewestFragment target;

  @UiThread
  public NewestFragment_ViewBinding(NewestFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.bannerNews = Utils.findRequiredViewAsType(source, R.id.banner_news, "field 'bannerNews'", Banner.class);
    target.tuijianLists = Utils.findRequiredViewAsType(source, R.id.tuijian_lists, "field 'tuijianLists'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerNews = null;
    target.tuijianLists = null;
  }
}
