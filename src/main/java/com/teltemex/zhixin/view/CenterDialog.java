/*
 * Shows a dialog whose layout is chosen in onCreate from the tag passed to the constructor. Tag 1
 * shows two buttons labelled with the cancel and sure strings, and they call doProceed and doSure
 * on the listener from setClicklistener. Tag 2 shows a single proceed button that calls doProceed
 * on the listener from setClicklisteners, or on the setClicklistener one when that is null.
 * Listeners are read only when a button is tapped, so they can be set after construction.
 */
package com.teltemex.zhixin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teltemex.zhixin.R;

public class CenterDialog extends Dialog {
    private ClickListenerInterface clickListenerInterface;

    /**
     * Listener for the tag-2 button only; when it is null, that button falls back to
     * clickListenerInterface.
     */
    private ClickListenerInterface clickListenerInterfaces;
    private String content,sures;
    private final String cancel;

    public interface ClickListenerInterface {

        public void doSure();

        void doProceed();
    }

    private Context context;
    /**
     * Fixed at construction; only the values 1 and 2 match a case in onCreate.
     */
    private final int tag;

    public CenterDialog(Context context, String content, String cancel, String sure, int tag) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.content = content;
        this.cancel = cancel;
        this.sures = sure;
        this.tag = tag;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With any tag other than 1 or 2, no content view is set and the dialog has no buttons.
        switch (tag) {
            case 1:
                init();   //计时暂停弹框   continue cancel
                break;
            case 2:
                init2();
                break;
        }



    }

    public void init2() {
        View view = LayoutInflater.from(context).inflate(R.layout.timer_pause_dialogs1, null);
        setContentView(view);
        TextView proceeds = view.findViewById(R.id.btn_timer_dialog_proceeds);//继续
        proceeds.setOnClickListener(new clickListeners());
    }

    public void init() {
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.timer_pause_dialogs, null);
        setContentView(view);
        //初始化控件
        TextView proceed = view.findViewById(R.id.btn_timer_dialog_proceed);//继续
        TextView sure = view.findViewById(R.id.sure);//确定
        // The cancel text goes on the button that calls doProceed, and the sure text on the one
        // that calls doSure.
        proceed.setText(cancel);
        sure.setText(sures);

        proceed.setOnClickListener(new clickListener());
        sure.setOnClickListener(new clickListener());
    }

    /**
     * Must be set before the user taps a button: the click handlers call this listener without a
     * null check (tag 2 uses it only when setClicklisteners has not set one).
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public void setClicklisteners(ClickListenerInterface clickListenerInterfaces) {
        this.clickListenerInterfaces = clickListenerInterfaces;
    }


    private class clickListeners implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_timer_dialog_proceeds:
                    (clickListenerInterfaces != null ? clickListenerInterfaces : clickListenerInterface).doProceed();
                    break;

            }
        }
    }

    /**
     * Shared by both tag-1 buttons; the view id picks which listener method runs, and the listener
     * is not null-checked.
     */
    private class clickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_timer_dialog_proceed:
                    clickListenerInterface.doProceed();
                    break;
                case R.id.sure:
                    clickListenerInterface.doSure();
                    break;
            }
        }
    }
}
