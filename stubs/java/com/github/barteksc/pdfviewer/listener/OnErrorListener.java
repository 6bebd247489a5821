// Stand-in for android-pdf-viewer 3.x (com.github.barteksc.pdfviewer.listener.OnErrorListener).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
