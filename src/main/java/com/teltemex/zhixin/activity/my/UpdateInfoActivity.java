/*
 * Lets the user view and edit their profile: nickname, email, phone and avatar. initData reads the
 * starting values from the launching intent and fills the views, masking 11-digit phones and
 * nicknames made of exactly 11 digits. Nickname and email edits go to UpdateNickActivity (request
 * 1002) and phone edits to ChangePhoneActivity (request 1006). onActivityResult writes their
 * results back into the fields and views. A picked image is copied to a file and uploaded through
 * the AccountPresenter; a successful upload result in handleResult sets avatarUrl and saves the
 * whole profile at once with submitUserInfo, whose own result is shown as a toast.
 */
package com.teltemex.zhixin.activity.my;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.SpHelper;
import app.util.FileUtil;
import app.util.ToastUtil;
import app.util.ImageLoader2;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.UploadFileBean;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.presenter3.AccountPresenter;

public class UpdateInfoActivity extends BaseActivity {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView tvIndex;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_ui_phone)
    RelativeLayout rl_ui_phone;
    @BindView(R.id.text_nick)
    TextView textNick;
    @BindView(R.id.re_nick)
    RelativeLayout reNick;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.img_nexts)
    ImageView imgNexts;
    @BindView(R.id.re_email)
    RelativeLayout reEmail;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.re_address)
    TextView testHand;
    @BindView(R.id.tv_upload_info_wx_name)
    TextView tv_upload_info_wx_name;

    /**
     * These fields hold the raw values being edited, while the views may show masked or
     * placeholder text instead. submitUserInfo and the editor launches read these fields, not the
     * views.
     */
    public String nickname;
    public String email;
    /**
     * The phone with its characters 4 to 7 replaced by four asterisks, for example 13812345678
     * becomes 138****5678. It stays null when no "phone" extra arrived.
     */
    public String maskedPhone;
    /**
     * The avatar path sent as "avatar". It starts as the "file" extra and is replaced only after a
     * successful upload result.
     */
    public String avatarUrl;


    //调取系统图库
    public final void openImagePicker() {
        // A chooser over ACTION_GET_CONTENT is tried first. Both it and the ACTION_PICK fallback
        // use request code 1101, which onActivityResult checks. If neither can be launched, only a
        // toast is shown.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // CATEGORY_OPENABLE limits the results to URIs whose content can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, "选择图片"), 1101);
        } catch (ActivityNotFoundException ex) {
            // 某些设备可能没有文件管理器，尝试使用其他方式
            try {
                Intent fallbackIntent = new Intent(Intent.ACTION_PICK);
                fallbackIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(fallbackIntent, 1101);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "您的设备没有可用的图片选择器", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Returns true when every character is an ASCII digit. Because the pattern uses *, an empty
     * string also counts as numeric, so callers rule out empty values before calling it.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    /**
     * Only hides the loading overlay; the fields and views keep their current values.
     */
    public void onRequestFailed(String str) {
        dismissLoading1();
    }

    /**
     * Branches on the result's type. An UploadFileBean with code 0 carries the new avatar path,
     * which is stored in avatarUrl and in SpHelper under Constants.stu_file before submitUserInfo
     * saves the profile with it. A GlobalBean is shown as a success toast or as the server's
     * message. A non-zero upload code does nothing beyond hiding the overlay.
     */
    public void handleResult(Object result) {
        dismissLoading1();
        if (result instanceof UploadFileBean) {
            UploadFileBean uploadFileBean = (UploadFileBean) result;
            if (uploadFileBean.getCode() == 0) {
                avatarUrl = uploadFileBean.getData();
                SpHelper.getInstance(this).putString(Constants.stu_file, avatarUrl);
                submitUserInfo();
            }
        } else if (result instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) result;
            if (globalBean.getCode() == 0) {
                ToastUtil.show(this, "修改成功");
            } else {
                ToastUtil.show(this, globalBean.getMsg());
            }
        }
    }

    /**
     * Builds the save request from the nickname and email fields plus avatarUrl. It does not use
     * the text shown in the nickname and email views; an empty nickname is left out of the request.
     */
    public void submitUserInfo() {
        Map<String, Object> map = new HashMap<>();

        map.put("name", TextUtils.isEmpty(nickname) ? null : nickname);
        // A missing or empty email is sent as an empty string rather than null.
        map.put("email", TextUtils.isEmpty(email) ? "" : email);
        map.put("avatar", avatarUrl);

        presenter.setBaseInfo(map, returnToken(this));
    }

    public String phone;
    @BindView(R.id.ll_upload_info_wx)
    LinearLayout ll_upload_info_wx;
    public String filePath;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_info;
    }

    public AccountPresenter presenter;

    @Override
    public void initData() {
        // The presenter is created first because every later upload and save goes through it. The
        // extras "email", "phone", "name" and "file" supply the starting values.
        presenter = new AccountPresenter(this);
        Intent intent = getIntent();
        email = intent.getStringExtra("email");
        phone = intent.getStringExtra("phone");
        nickname = intent.getStringExtra("name");
        filePath = intent.getStringExtra("file");
        // For 13812345678 the mask keeps the first three and last four characters, giving
        // 138****5678.
        if (phone != null) {
            // A phone shorter than 11 characters is shown as it is.
            maskedPhone = phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7, 11) : phone;
        }

        // An empty email shows the placeholder text. The re_email click later recognises that text
        // and passes an empty string instead.
        if (!TextUtils.isEmpty(email)) {
            tvEmail.setText(email);
        } else {
            tvEmail.setText("请输入邮箱");
        }

        if (!TextUtils.isEmpty(nickname)) {
            // Only a nickname of exactly 11 digits gets the same 3 + **** + 4 mask. An empty
            // nickname falls back to showing the masked phone.
            if (isNumeric(nickname) && nickname.length() == 11) {
                tvNickname.setText(nickname.substring(0, 3) + "****" + nickname.substring(7, 11));
            } else {
                tvNickname.setText(nickname);
            }
        } else {
            tvNickname.setText(maskedPhone);
        }

        tvPhone.setText(maskedPhone);

        avatarUrl = filePath;
        if (filePath.contains("http")) {
            ImageLoader2.loadCircle(this, filePath, imgHead);
        } else {
            ImageLoader2.loadCircle(this, "http://" + filePath, imgHead);
        }

        // The ll_upload_info_wx row is shown only when both stored values, Constants.wxopenid and
        // Constants.wxnikename, are non-empty; otherwise its layout visibility is left as it is.
        String wxopenid = SpHelper.getInstance(this).getString(Constants.wxopenid);
        String wxnikename = SpHelper.getInstance(this).getString(Constants.wxnikename);
        if (!TextUtils.isEmpty(wxopenid) && !TextUtils.isEmpty(wxnikename)) {
            ll_upload_info_wx.setVisibility(View.VISIBLE);
            tv_upload_info_wx_name.setText(wxnikename);
        }
    }


    @Override
    public void initView() {
        toolbarTitle.setText("编辑个人资料");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles three flows: the image picker (1101 with RESULT_OK), the nickname/email editor
        // (1002 with result 1001) and the phone change (1006 with result 1007).
        if (resultCode == RESULT_OK) {
            if (requestCode == 1101) {
                // 从图库返回
                if (data != null && data.getData() != null) {
                    Uri imageUri = data.getData();

                    try {
                        // The overlay is shown before the copy, and the IOException path hides it
                        // again before returning.
                        showLoading1(getWindow().getDecorView());

                        File file = null;
                        try {
                            file = FileUtil.copyUriToFile(this, imageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                            dismissLoading1();
                            Toast.makeText(this, "文件获取失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (file != null && file.exists()) {
                            // The copy is sent as a multipart part named "file" with the copied
                            // file's name. The preview is loaded from the local path straight
                            // away, before any upload result arrives. avatarUrl changes only when
                            // handleResult sees a successful upload.
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                            presenter.uploadFile(body);
                            ImageLoader2.loadCircle(this, file.getPath(), imgHead);
                        } else {
                            Toast.makeText(this, "文件获取失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "读取图片失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (resultCode == 1001) {
            if (requestCode == 1002) {
                // Type "1" means the nickname editor and any other type the email editor; either
                // way the value comes back under "name". An empty value keeps the old field and
                // resets the view to the masked phone or to the placeholder.
                if (data.getStringExtra("type").equals("1")) {
                    if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                        nickname = data.getStringExtra("name");
                        if (isNumeric(nickname) && nickname.length() == 11) {
                            tvNickname.setText(nickname.substring(0, 3) + "****" + nickname.substring(7, 11));
                        } else {
                            tvNickname.setText(nickname);
                        }
                        // The accepted value is also stored in SpHelper but is not sent again
                        // here, because UpdateNickActivity returns result 1001 only after its own
                        // save succeeded.
                        SpHelper.getInstance(this).putString(Constants.nickname, nickname);

                    } else {
                        tvNickname.setText(maskedPhone);
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                        email = data.getStringExtra("name");
                        tvEmail.setText(email);
                        SpHelper.getInstance(this).putString(Constants.stu_email, email);

                    } else {
                        tvEmail.setText("请输入邮箱");

                    }
                }
            }
        } else if (resultCode == 1007) {
            if (requestCode == 1006) {
                // If the returned phone is null, phone becomes null while the previous mask stays
                // on screen.
                phone = data.getStringExtra("phone");
                if (phone != null) {
                    maskedPhone = phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7, 11) : phone;
                }
                tvPhone.setText(maskedPhone);
            }
        }
    }


    @OnClick({R.id.im_back, R.id.img_head, R.id.rl_ui_phone, R.id.re_nick, R.id.re_email, R.id.re_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img_head:
            // The avatar and the re_address view both open the picker.
            case R.id.re_address:
                openImagePicker();
                break;
            case R.id.rl_ui_phone:
                Intent phoneIntent = new Intent(this, ChangePhoneActivity.class);
                phoneIntent.putExtra("phone", phone);
                // ChangePhoneActivity receives both the raw phone and the masked phone.
                phoneIntent.putExtra("phones1", maskedPhone);
                startActivityForResult(phoneIntent, 1006);
                break;
            case R.id.re_nick:
                Intent intent = new Intent(this, UpdateNickActivity.class);
                // The editor receives the current avatar, nickname and email so that its save
                // request can resend the unchanged fields along with the edited one. Type "1"
                // selects nickname mode.
                intent.putExtra("file", avatarUrl);
                intent.putExtra("nickname", nickname);
                intent.putExtra("email", email);
                intent.putExtra("type", "1");
                intent.putExtra("phones", phone);
                startActivityForResult(intent, 1002);

                break;
            case R.id.re_email:
                Intent emailIntent = new Intent(this, UpdateNickActivity.class);
                emailIntent.putExtra("file", avatarUrl);
                emailIntent.putExtra("nickname", nickname);
                // The placeholder is swapped for an empty string so the editor does not start with
                // it as the email. Otherwise the shown text is passed; after any accepted edit it
                // equals the email field.
                if (tvEmail.getText().toString().equals("请输入邮箱")) {
                    emailIntent.putExtra("email", "");
                } else {
                    emailIntent.putExtra("email", tvEmail.getText().toString());
                }
                emailIntent.putExtra("type", "2");
                emailIntent.putExtra("phones", phone);
                startActivityForResult(emailIntent, 1002);
                break;
        }
    }
}
