/*
 * Shows teacher contact cards, each with a name, phone, QQ, a note, a QR image and an avatar. Each
 * empty field falls back to a "暂无" text and hides its copy button or QR views. A non-empty phone
 * or QQ gets a copy button, which puts the value on the system clipboard through copyToClipboard
 * and shows a toast. Long-pressing the QR image saves it through ImageSaver, and the callback
 * results are posted back to the UI thread before a toast is shown. The held Activity is the
 * context for inflation, image loading, the clipboard and toasts.
 */
package com.teltemex.zhixin.adapter.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader2;
import app.util.ImageSaver;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.bumptech.glide.Glide;
import com.teltemex.zhixin.bean.course.TeacherBean;

import java.util.List;

/**
 * Extends the raw adapter type, so binding checks for TeacherViewHolder before casting.
 */
public class TeacherAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<TeacherBean.ListBean> teachers;
    private Handler handler = new Handler();

    public TeacherAdapter(Activity activity,List<TeacherBean.ListBean> teachers) {
        this.activity=activity;
        this.teachers = teachers;
    }

    // 从激活的Activity中获取剪贴板,并将文本内容放在剪贴板中
    public void copyToClipboard(String text) {
        // Replaces whatever is on the primary clip with a single plain-text item holding the given
        // text.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }
    public interface TeacherItemClickListener{
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeacherViewHolder){
            // All fields are read once per bind into locals. The click listeners capture these
            // locals, so each button acts on the teacher that was bound when the listener was set.
            TeacherBean.ListBean bean = teachers.get(position);
            String phone = bean.getPhone();
            String qq = bean.getQq();
            String wechat = bean.getWechat();
            String name = bean.getName();
            String avatar = bean.getAvatar();
            ((TeacherViewHolder) holder).nameView.setText(name);
            // 手机号
            if (!TextUtils.isEmpty(phone)){
                ((TeacherViewHolder) holder).phoneView.setText("手机号: "+phone);
                ((TeacherViewHolder) holder).phoneCopyView.setVisibility(View.VISIBLE);
                ((TeacherViewHolder) holder).phoneCopyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(phone)){
                            // Copies the phone value captured at bind time, not a fresh read from
                            // the list.
                            copyToClipboard(phone);
                            ToastUtil.show(activity, "复制成功");
                        }
                    }
                });
            }else{
                ((TeacherViewHolder) holder).phoneView.setText("手机号: 暂无");
                ((TeacherViewHolder) holder).phoneCopyView.setVisibility(View.GONE);
            }
            // qq号
            if (!TextUtils.isEmpty(qq)){
                ((TeacherViewHolder) holder).qqCopyView.setVisibility(View.VISIBLE);
                ((TeacherViewHolder) holder).qqView.setText("QQ: "+qq);
                ((TeacherViewHolder) holder).qqCopyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(qq)){
                            // Same flow as the phone button, using the captured QQ value.
                            copyToClipboard(qq);
                            ToastUtil.show(activity, "复制成功");
                        }
                    }
                });
            }else{
                ((TeacherViewHolder) holder).qqView.setText("QQ: 暂无");
                ((TeacherViewHolder) holder).qqCopyView.setVisibility(View.GONE);
            }
            // 老师评语
            if (!TextUtils.isEmpty(bean.getNote())){
                ((TeacherViewHolder) holder).noteView.setText("老师寄语:"+bean.getNote());
            }else{
                ((TeacherViewHolder) holder).noteView.setText("老师寄语: 暂无");
            }
            // 微信二维码
            if (!TextUtils.isEmpty(wechat)){
                ((TeacherViewHolder) holder).qrLabelView.setText("企微二维码:");
                ((TeacherViewHolder) holder).qrImageView.setVisibility(View.VISIBLE);
                ((TeacherViewHolder) holder).qrContainer.setVisibility(View.VISIBLE);
                // The wechat value serves as the image source here and in the save on long press.
                // The else branch hides both the image and its container, so a recycled row never
                // keeps another teacher's QR code.
                ImageLoader2.load(activity,wechat,((TeacherViewHolder) holder).qrImageView);
            }else{
                ((TeacherViewHolder) holder).qrLabelView.setText("企微二维码: 暂无");
                ((TeacherViewHolder) holder).qrImageView.setVisibility(View.GONE);
                ((TeacherViewHolder) holder).qrContainer.setVisibility(View.GONE);
            }
            // 头像
            if (!TextUtils.isEmpty(avatar)){
                // The avatar is loaded only when a value is present; otherwise the view is
                // reset to the layout's placeholder.
                ImageLoader2.loadCircle(activity,avatar,((TeacherViewHolder) holder).avatarView);
            }else{
                // Clearing through Glide cancels any load still pending for this recycled view, so
                // a late image for a previous teacher cannot overwrite the placeholder.
                Glide.with(activity).clear(((TeacherViewHolder) holder).avatarView);
                ((TeacherViewHolder) holder).avatarView.setImageResource(R.drawable.ic_placeholder);
            }
            ((TeacherViewHolder) holder).qrImageView.setOnLongClickListener(new View.OnLongClickListener() {
                // Attached on every bind, even when the QR image is hidden. An empty wechat value
                // makes the long press do nothing.
                @Override
                public boolean onLongClick(View v) {
                    if (!TextUtils.isEmpty(wechat)){
                        // Both callbacks are wrapped in runOnUiThread, so the Toast is created on
                        // the UI thread whatever thread ImageSaver reports from.
                        ImageSaver.saveImage(activity, wechat, new ImageSaver.SaveCallback() {
                                @Override
                                public void onSuccess(Uri uri, String filePath) {
                                    // 在主线程显示成功提示
                                    activity.runOnUiThread(() -> showSuccess(filePath));
                                }

                                @Override
                                public void onError(Exception error) {
                                    // 在主线程显示错误提示
                                    activity.runOnUiThread(() -> showError(error));
                                }
                            });

                    }
                    // Returning false reports the long press as not consumed, even after a save
                    // has been started.
                    return false;
                }
                // 显示成功提示
                private void showSuccess(String path) {
                    // Shows the file path that ImageSaver passed to onSuccess.
                    Toast.makeText(activity,
                            "图片保存成功: " + path,
                            Toast.LENGTH_LONG).show();
                }
                // 显示错误提示
                private void showError(Exception e) {
                    // The text shown is the exception's own message appended to the prefix.
                    Toast.makeText(activity,
                            "下载失败: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_item_teacher, parent,false);
        return  new TeacherViewHolder(view,viewType);
    }

    /**
     * Looks up every child view once per inflation, so binding only sets text, visibility and
     * images.
     */
    public class TeacherViewHolder extends RecyclerView.ViewHolder{
        private final TextView phoneView;
        private final TextView phoneCopyView;
        private final TextView qqView;
        private final TextView qqCopyView;
        private final TextView nameView;
        /**
         * Declared as a TextView and hidden or shown together with qrImageView depending on the
         * wechat value.
         */
        private final TextView qrContainer;
        private final ImageView qrImageView;
        private final ImageView avatarView;
        private final TextView qrLabelView;
        private final TextView noteView;
        public TeacherViewHolder(@NonNull View itemView,int viewType) {
            super(itemView);
            phoneView=itemView.findViewById(R.id.teacher_phone);
            qqView=itemView.findViewById(R.id.teacher_qq);
            phoneCopyView=itemView.findViewById(R.id.teacher_phone_copy);
            qqCopyView=itemView.findViewById(R.id.teacher_qq_copy);
            nameView=itemView.findViewById(R.id.teacher_name);
            qrContainer=itemView.findViewById(R.id.teacher_qr_container);
            noteView=itemView.findViewById(R.id.teacher_note);
            qrLabelView=itemView.findViewById(R.id.teacher_qr_label);
            qrImageView=itemView.findViewById(R.id.img_qr);
            avatarView=itemView.findViewById(R.id.teacher_avatar);
        }
    }

    public void setOnItemClickListener(TeacherItemClickListener listener) {}
}
