/*
 * Binds a SearchFragment's views from an inflated layout into its fields and routes taps on the
 * clear-history image to the fragment's onViewClicked. unbind undoes all of it. The constructor
 * must run first, and a second unbind throws.
 */
package com.belvonia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;
import com.belvonia.view.SearchListView;
import com.belvonia.view.flow;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Kept separately so unbind can still detach the listener after the target's field has been
   * nulled.
   */
  private View qingKongLiShiView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.souSuoLan = Utils.findRequiredViewAsType(source, R.id.souSuoLan, "field 'souSuoLan'", EditText.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.ffff, "field 'flowLayout'", flow.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.listViewS, "field 'searchListView'", SearchListView.class);
    view = Utils.findRequiredView(source, R.id.qingKong_liShi, "field 'qingKongLiShi' and method 'onViewClicked'");
    target.qingKongLiShi = Utils.castView(view, R.id.qingKong_liShi, "field 'qingKongLiShi'", ImageView.class);
    qingKongLiShiView = view;
    // The anonymous listener captures the fragment, so it keeps the fragment reachable until
    // unbind removes it.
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
    SearchFragment target = this.target;
    // This turns a repeated unbind into an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.souSuoLan = null;
    target.flowLayout = null;
    target.searchListView = null;
    target.qingKongLiShi = null;

    // Detaching the listener drops the last reference this binding holds to the fragment.
    qingKongLiShiView.setOnClickListener(null);
    qingKongLiShiView = null;
  }
}
