/*
 * Full-screen popup that shows an exam certificate from a SimulatedExamSaveBean and lets the user
 * save it as a PNG. The constructor inflates the layout and fills the views from the bean's data
 * when that data is present. It then configures the window and wires the two buttons; it does not
 * show itself. Saving renders the root ConstraintLayout to a file in the picture directory, toasts
 * the path and dismisses the popup.
 */
package com.teltemex.zhixin.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.FileUtil;
import app.util.ToastUtil;
import app.util.ViewImageSaver;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.bean.topic.SimulatedExamSaveBean;

public class CertificatePopup extends PopupWindow {
    public View contentView;

    @SuppressLint("SetTextI18n")
    public CertificatePopup(Activity activity, SimulatedExamSaveBean bean) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.dialog_exam_certificate, null);

        ConstraintLayout constraintLayout = contentView.findViewById(R.id.clRootView);
        TextView result = contentView.findViewById(R.id.result);
        TextView mContent = contentView.findViewById(R.id.mContent);
        TextView mNum = contentView.findViewById(R.id.mNum);
        TextView mDate = contentView.findViewById(R.id.mDate);
        ImageView img = contentView.findViewById(R.id.img);
        TextView btnSave = contentView.findViewById(R.id.btnSave);
        TextView btnCancel = contentView.findViewById(R.id.btnCancel);


        SimulatedExamSaveBean.DataBean data = bean.getData();
        // With null data the layout keeps its default texts and image, but the window and buttons
        // are still set up.
        if (data !=null)
        {
            // A pass value of "1" selects the success image; any other value selects the failed
            // image.
            if (data.getPass().equals("1"))
            {
                img.setImageResource(R.drawable.img_exam_success);
            }else
            {
                img.setImageResource(R.drawable.img_exam_failed);
            }
            result.setText(data.getTitle());
            mContent.setText(data.getContent());
            // The date view holds three lines: the signing-date label, the date, then the
            // certificate number after its label.
            mDate.setText(activity.getResources().getString(R.string.signing_date)+"\n"+
                    data.getDate()+"\n证书编号："+data.getNumber());
        }


        setOutsideTouchable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A semi-opaque dark backdrop covers the screen behind the certificate, and its non-null
        // background lets outside touches dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.CustomPopAnimStyle);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewImageSaver saver = new ViewImageSaver();
                // The current time in milliseconds goes into the file name, so repeated saves
                // write separate files instead of overwriting one.
                String filePath = FileUtil.getPictureDir().getAbsoluteFile()+"/certificate"+System.currentTimeMillis()+".png";
                // Saves the whole certificate layout, so the image includes every view inside
                // clRootView, buttons too if they sit there.
                saver.saveToFile(constraintLayout, filePath);
                ToastUtil.show(activity,"证书已保存到"+filePath);
                dismiss();
            }
        });

    }
}
