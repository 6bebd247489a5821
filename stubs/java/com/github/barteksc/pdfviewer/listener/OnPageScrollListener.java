// Stand-in for android-pdf-viewer 3.x (com.github.barteksc.pdfviewer.listener.OnPageScrollListener).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
