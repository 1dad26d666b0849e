/*
 * Stand-in for the youth Banner's click listener (see Banner.java).
 */
package com.youth.banner.listener;

public interface OnBannerClickListener {

    void OnBannerClick(int position);
}
