// Stand-in for android-pdf-viewer 3.x (com.github.barteksc.pdfviewer.scroll.ScrollHandle): the page scroll handle a PDFView may be given.
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
