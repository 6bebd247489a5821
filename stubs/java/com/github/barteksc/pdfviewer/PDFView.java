// Stand-in for android-pdf-viewer 3.x (com.github.barteksc.pdfviewer.PDFView): opens the file and reports its page count or the error; it draws no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * A missing or non-PDF file is an error, and so is a file PdfRenderer cannot open; else its page count. Where
     * PdfRenderer itself cannot run (a JVM without its native parts, as under Robolectric), the count is read from the
     * file's page tree, and a file without one is an error.
     */
    private static int countPages(File file) throws IOException {
        byte[] head = new byte[5];
        try (FileInputStream in = new FileInputStream(file)) {
            if (in.read(head) < head.length || !"%PDF-".equals(new String(head, "US-ASCII"))) {
                throw new IOException("Not a PDF file: " + file);
            }
        }
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return renderer.getPageCount();
        } catch (LinkageError e) {
            Matcher count = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)").matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
            if (!count.find()) throw new IOException("No page tree in " + file);
            return Integer.parseInt(count.group(1));
        } catch (RuntimeException e) {
            throw new IOException("PdfRenderer cannot open " + file, e);
        }
    }

    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        Configurator(File file) {
            this.file = file;
        }

        /**
         * The library applies swipe, double tap, default page, spacing, antialiasing and the
         * password; in this stub these setters ignore their argument and only return the
         * Configurator.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /**
         * The library calls the draw, page change, page scroll and page error listeners as pages
         * are shown; this stub drops them.
         */
        public Configurator onDraw(OnDrawListener onDrawListener) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener onPageScrollListener) {
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        /**
         * The library opens the document on a background task and reports later on the main
         * thread; this stub counts pages on the calling thread and calls a listener before load
         * returns.
         */
        public void load() {
            int pages;
            try {
                pages = countPages(file);
            } catch (IOException e) {
                if (onErrorListener != null) onErrorListener.onError(e);
                return;
            }
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pages);
        }
    }
}
