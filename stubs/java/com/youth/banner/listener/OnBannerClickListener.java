// Stand-in for youth banner 1.x (com.youth.banner.listener.OnBannerClickListener): a tap on a slide.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
