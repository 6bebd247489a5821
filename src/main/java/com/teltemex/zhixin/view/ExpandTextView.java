/*
 * The folded line count lives in foldLines and the state in expanded. A tap switches between
 * foldLines and Integer.MAX_VALUE lines, and setFoldContent folds again when new text arrives.
 */
package com.teltemex.zhixin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text folded to the lines given by setMaxLines, ending in an ellipsis; a tap unfolds or folds it.
 */
public class ExpandTextView extends AppCompatTextView {

    public int foldLines;
    public boolean expanded;
    private boolean foldLinesSet;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextView's constructor may call the setMaxLines override for an XML maxLines before this
        // line runs. The fields have no initializers, so that value survives and the default 3 is
        // skipped.
        if (!foldLinesSet) foldLines = 3;
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // super is called directly so that the override does not store MAX_VALUE in
                // foldLines.
                ExpandTextView.super.setMaxLines(expanded ? Integer.MAX_VALUE : foldLines);
            }
        });
    }

    @Override
    public void setMaxLines(int maxLines) {
        foldLines = maxLines;
        foldLinesSet = true;
        // While expanded, only the stored fold count changes. It takes effect on the next fold.
        if (!expanded) super.setMaxLines(maxLines);
    }

    public void setFoldContent(String content) {
        expanded = false;
        setText(content);
        super.setMaxLines(foldLines);
    }
}
