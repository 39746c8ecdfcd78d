/*
 * Stand-in for the unserved banner library (com.youth.banner): told the position of a tapped image.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
