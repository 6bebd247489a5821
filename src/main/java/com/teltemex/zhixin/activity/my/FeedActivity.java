/*
 * Collects a feedback report and sends it through FeedPresenter: one or more category tags, a
 * required description and up to three images. Tag taps and description edits each call
 * updateSubmitState, which enables the submit button only when at least one tag is on and the
 * description is non-empty. Images come from a system picker into onActivityResult, are copied to
 * local files and kept in imagePaths. isReplacingPhoto and replaceIndex carry the add-or-replace
 * choice from openImageChooser to that callback. Submitting uploads each image, gathers the
 * returned links in uploadedUrls through onResponse, and posts the report once every image has a
 * link; a successful post clears the form.
 */
package com.teltemex.zhixin.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter3.FeedPresenter;
import app.util.FileUtil;
import app.util.LogUtils;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.GridImageAdapter;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.UploadFileBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.StringUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/* 反馈界面 */
public class FeedActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.product_recommendations)
    TextView productRecommendations;
    @BindView(R.id.study_recommendations)
    TextView studyRecommendations;
    @BindView(R.id.system_bug)
    TextView systemBug;
    @BindView(R.id.complaint)
    TextView complaint;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.desc) // 问题描述
            EditText desc;
    @BindView(R.id.photo_recy) // 图片选择器
            RecyclerView photoRecy;
    /**
     * Shows imagePaths in a three-column grid; initData hands it the list, and onActivityResult
     * and onResponse pass the list back to it after each change.
     */
    public GridImageAdapter photoAdapter;
    /**
     * Set by openImageChooser and read in onActivityResult: true means the picked image overwrites
     * the entry at replaceIndex instead of being appended.
     */
    public boolean isReplacingPhoto; // 标记是否正在替换图片
    public int replaceIndex; // 被替换的图片索引
    /**
     * The value replaceIndex returns to after a picker result; it is also passed when adding,
     * where the index is not used.
     */
    public static final int defaultPosition = 0;
    /**
     * Each tag flag mirrors whether the matching label is highlighted and its text is in
     * selectedTags; updateSubmitState reads the five tag flags.
     */
    public boolean systemBugSelected, complaintSelected, studySelected, productSelected, otherSelected, hasDescText; // 记录各标签是否选中以及描述是否有内容
    /**
     * Request code that links the picker started in openImageChooser to its result in
     * onActivityResult; results carrying any other code are not handled there.
     */
    private static final int PICK_IMAGE_REQUEST = 1101;
    @BindView(R.id.submit)
    TextView submit;
    public FeedPresenter feedPresenter;
    /**
     * Holds the label text of each tag as it is toggled on, in tap order, and drops it when the
     * tag is toggled off; submitFeedback sends it as feed_type.
     */
    public List<String> selectedTags; // 用于存储选中的 tag
    /**
     * Cleared at the start of each uploadImages run so a retry does not mix in links from an
     * earlier attempt; entries are added in the order upload responses reach onResponse.
     */
    public List<String> uploadedUrls; // 用于存储上传成功的图片链接
    public ArrayList<String> imagePaths = new ArrayList<>(); // 用于存储图片绝对路径
    /**
     * Recomputed as three minus imagePaths.size() after each change, so two images leave one slot;
     * onResponse resets it to three after a successful post.
     */
    public int remainingPhotoSlots = 3;
    /**
     * Opens a system image picker and records whether the result should replace the image at
     * index; the chosen image comes back through onActivityResult.
     */
    public final void openImageChooser(boolean isReplacing, int index) {
        isReplacingPhoto = isReplacing;
        replaceIndex = index;
        new StringBuilder().append("getShowImage: ").append(remainingPhotoSlots);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE); // 确保只允许选择非虚拟文件

        // Wraps the GET_CONTENT intent in a chooser; if no app can take it, falls back to picking
        // from the shared external image collection, and shows a toast only when that fails too.
        try {
            startActivityForResult(Intent.createChooser(intent, ""), PICK_IMAGE_REQUEST);
        } catch (ActivityNotFoundException e) {
            // 如果没有文件管理器应用，尝试选择媒体提供程序
            try {
                Intent intentFallback = new Intent(Intent.ACTION_PICK);
                intentFallback.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intentFallback, PICK_IMAGE_REQUEST);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "您的设备没有可用的图片选择器", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 声明一个图片添加点击监听器
    public GridImageAdapter.OnAddPhotoClickListener onAddPhotoClickListener = new GridImageAdapter.OnAddPhotoClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPhotoClick() {
            // The add tile appends a new image, so the index passed here is not used.
            openImageChooser(false, defaultPosition);
        }
    };
    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_feed_activity;
    }
    /**
     * Returns true and enables submit only when at least one of the five tag flags is set and the
     * description is non-empty; for example, a selected tag with an empty description gives false
     * and a disabled button. The text length is read straight from the EditText, not from the
     * hasDescText field.
     */
    public boolean updateSubmitState() {
        boolean hasTagSelected = productSelected || studySelected || systemBugSelected || complaintSelected || otherSelected;
        boolean hasDescText = desc.getText().length() > 0;
        if (!hasTagSelected || !hasDescText) {
            setSubmitEnabled(false);
            return false;
        }
        setSubmitEnabled(true);
        return true;
    }

    @Override
    public void initData() {
        // Re-checks the submit state after every description edit.
        desc.addTextChangedListener(createDescWatcher(desc));
        photoRecy.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new GridImageAdapter(this, onAddPhotoClickListener);
        // Hands over this activity's list; after a delete or change, the adapter reports its
        // current list back through onPhotosChanged, which then becomes imagePaths.
        photoAdapter.setList(imagePaths);
        // Caps picks at remainingPhotoSlots, which is three here because no image has been chosen
        // yet.
        photoAdapter.setSelectMax(remainingPhotoSlots);
        photoRecy.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new GridImageAdapter.OnPhotoItemClickListener(){

            @Override
            public void onPhotosChanged(ArrayList<String> paths) {
                // 处理图片删除或更改时的逻辑
                imagePaths = paths;
                // For example, after deleting one of three images, two remain and one slot is
                // free.
                remainingPhotoSlots = 3 - imagePaths.size();
                // 更新剩余可用的图片数量
            }

            @Override
            public void onItemClick(int position, View view) {
                // A tap on an existing image opens the picker in replace mode for that position;
                // while the list is empty, taps are ignored here.
                if (imagePaths.size() > 0) {
                    openImageChooser(true, position);
                }
            }
        });
        // These lists are created here, so the tag toggles, uploadImages and submitFeedback rely
        // on initData having run first.
        selectedTags = new ArrayList<>(); // 初始化用于存储选择的 tag 列表
        uploadedUrls = new ArrayList<>(); // 初始化上传成功的图片链接列表
        feedPresenter = new FeedPresenter(this);
    }
    /**
     * Builds a watcher that reacts only after the text changes; the other two callbacks do
     * nothing.
     */
    public final TextWatcher createDescWatcher(final View desc) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only when the watched view is this activity's own desc field, then
                // refreshes hasDescText and the submit button.
                if (desc == FeedActivity.this.desc) { // 确保是描述的 EditText
                    hasDescText = s.length() > 0;
                    updateSubmitState();
                }
            }
        };
    }


    @Override
    public void initView() {
        toolbarTitle.setText("");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("");
    }

    /* 提交结果 */
    public void onResponse(Object result) {
        // Two result types arrive here: GlobalBean for the report post, and UploadFileBean for
        // each image upload.
        if (result instanceof GlobalBean) {
            dismissLoading1(); // 确保关闭加载指示器
            if (((GlobalBean) result).getCode() == 0) {
                // Before the form is cleared, productRecommendations is checked as the sign that
                // the bound views are still present.
                if (productRecommendations != null) {
                    hasDescText = false; // 设置为false，因为描述已被清空
                    remainingPhotoSlots = 3; // 重置为初始值
                    desc.setText(""); // 清空描述内容
                    resetTags(); // 重置标签状态
                    if (selectedTags != null) selectedTags.clear(); // 清除选择的标签
                    if (imagePaths != null) {
                        imagePaths.clear(); // 确保清除 imagePaths 中的所有路径
                        photoAdapter.setList(imagePaths); // 更新适配器以反映清空的列表
                        photoAdapter.notifyDataSetChanged();
                    }
                    if (uploadedUrls != null) uploadedUrls.clear(); // 清除上传的图片链接
                }
                // After a successful post the button stays disabled until a tag and text are
                // entered again.
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.ovbg));
                ToastUtil.show(this,"");
            }
        } else if (result instanceof UploadFileBean) {
            UploadFileBean uploadFileBean = (UploadFileBean) result;
            String msg = uploadFileBean.getMsg();
            // Each successful upload adds one link, and the report is posted only when the number
            // of links equals the number of images; for example, the third link of three triggers
            // submitFeedback. A failed upload hides the loading view, shows the server message and
            // does not post the report from this path.
            if (uploadFileBean.getCode() == 0) {
                uploadedUrls.add(uploadFileBean.getData()); // 添加上传成功的图片链接
                if (uploadedUrls.size() == imagePaths.size()) { // 确保所有图片都上传成功
                    dismissLoading1();
                    submitFeedback(); // 提交意见反馈
                }
            } else {
                dismissLoading1();
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
            LogUtils.log(msg);
        }
    }

    /**
     * Hides the loading view and passes the message to netError from BaseActivity.
     */
    public void onRequestFailed(String message) {
        dismissLoading1();
        new StringBuilder().append("onFaile: ").append(message);
        netError(message);
    }

    /**
     * Back closes the screen, and the toolbar's right text opens the list of past feedback; each
     * tag tap toggles that tag and then rechecks whether submit may be enabled.
     */
    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.product_recommendations, R.id.study_recommendations, R.id.system_bug, R.id.complaint, R.id.other, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish(); // 直接结束 Activity
                break;
            case R.id.toolbar_right_test:
                goTo(FeedListActivity.class);
                break;
            case R.id.product_recommendations:
                // 处理 product_recommendations 的点击事件
                toggleProductRecommendations();
                updateSubmitState();
                break;
            case R.id.study_recommendations:
                // 处理 study_recommendations 的点击事件
                toggleStudyRecommendations();
                updateSubmitState();
                break;
            case R.id.system_bug:
                // 处理 system_bug 的点击事件
                toggleSystemBug();
                updateSubmitState();
                break;
            case R.id.complaint:
                // 处理 complaint 的点击事件
                toggleComplaint();
                updateSubmitState();
                break;
            case R.id.other:
                // 处理 other 的点击事件
                toggleOther();
                updateSubmitState();
                break;
            case R.id.submit: // 处理提交点击事件
                // The report itself is posted later from onResponse once all uploads succeed, or
                // directly from uploadImages when there are no images.
                uploadImages(); // 上传图片
                break;
        }
    }

    /**
     * Flips the product tag: turning it on sets qfbg with white text and adds the label to
     * selectedTags; turning it off restores aqbg with the dataApp color and removes the label. The
     * other four toggles follow the same pattern with their own flag and view.
     */
    public void toggleProductRecommendations() {
        String tag = productRecommendations.getText().toString(); // 获取标签文字
        if (productSelected) {
            productSelected = false;
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.aqbg));
            productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            // remove(Object) drops the first list entry equal to this label string.
            selectedTags.remove(tag); // 移除选中的 tag
        } else {
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.qfbg));
            productRecommendations.setTextColor(getResources().getColor(R.color.c_white));
            productSelected = true;
            selectedTags.add(tag); // 添加选中的 tag
        }
    }

    public void toggleStudyRecommendations() {
        String tag = studyRecommendations.getText().toString(); // 获取标签文字
        if (studySelected) {
            studySelected = false;
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.aqbg));
            studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            selectedTags.remove(tag); // 移除选中的 tag
        } else {
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.qfbg));
            studyRecommendations.setTextColor(getResources().getColor(R.color.c_white));
            studySelected = true;
            selectedTags.add(tag); // 添加选中的 tag
        }
    }

    public void toggleSystemBug() {
        String tag = systemBug.getText().toString(); // 获取标签文字
        if (systemBugSelected) {
            systemBugSelected = false;
            systemBug.setBackground(getResources().getDrawable(R.drawable.aqbg));
            systemBug.setTextColor(getResources().getColor(R.color.dataApp));
            selectedTags.remove(tag); // 移除选中的 tag
        } else {
            systemBug.setBackground(getResources().getDrawable(R.drawable.qfbg));
            systemBug.setTextColor(getResources().getColor(R.color.c_white));
            systemBugSelected = true;
            selectedTags.add(tag); // 添加选中的 tag
        }
    }

    public void toggleComplaint() {
        String tag = complaint.getText().toString(); // 获取标签文字
        if (complaintSelected) {
            complaintSelected = false;
            complaint.setBackground(getResources().getDrawable(R.drawable.aqbg));
            complaint.setTextColor(getResources().getColor(R.color.dataApp));
            selectedTags.remove(tag); // 移除选中的 tag
        } else {
            complaint.setBackground(getResources().getDrawable(R.drawable.qfbg));
            complaint.setTextColor(getResources().getColor(R.color.c_white));
            complaintSelected = true;
            selectedTags.add(tag); // 添加选中的 tag
        }
    }

    public void toggleOther() {
        String tag = other.getText().toString(); // 获取标签文字
        if (otherSelected) {
            otherSelected = false;
            other.setBackground(getResources().getDrawable(R.drawable.aqbg));
            other.setTextColor(getResources().getColor(R.color.dataApp));
            selectedTags.remove(tag); // 移除选中的 tag
        } else {
            other.setBackground(getResources().getDrawable(R.drawable.qfbg));
            other.setTextColor(getResources().getColor(R.color.c_white));
            otherSelected = true;
            selectedTags.add(tag); // 添加选中的 tag
        }
    }

    /**
     * Restores all five tags' flags and unselected look, but leaves selectedTags as is, so
     * onResponse clears that list itself.
     */
    public void resetTags() { // 重置所有标签的选择状态
        systemBugSelected = false;
        systemBug.setBackground(getResources().getDrawable(R.drawable.aqbg));
        systemBug.setTextColor(getResources().getColor(R.color.dataApp));
        complaintSelected = false;
        complaint.setBackground(getResources().getDrawable(R.drawable.aqbg));
        complaint.setTextColor(getResources().getColor(R.color.dataApp));
        studySelected = false;
        studyRecommendations.setBackground(getResources().getDrawable(R.drawable.aqbg));
        studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
        productSelected = false;
        productRecommendations.setBackground(getResources().getDrawable(R.drawable.aqbg));
        productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
        otherSelected = false;
        other.setBackground(getResources().getDrawable(R.drawable.aqbg));
        other.setTextColor(getResources().getColor(R.color.dataApp));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results from this screen's image picker; a cancel or a different
        // request goes straight to resetting the replace state.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST) {
            if (data != null && data.getData() != null) {
                Uri imageUri = data.getData();
                try {
                    // 使用工具类将URI转换为File
                    File imageFile = null;
                    try {
                        // Copies the picked content into a local file so the stored entry is a
                        // file path that can be uploaded later.
                        imageFile = FileUtil.copyUriToFile(this, imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (imageFile != null && imageFile.exists()) {
                        String imagePath = imageFile.getAbsolutePath();
                        // 检查是否正在替换图片
                        if (isReplacingPhoto) {
                            // 替换指定位置的图片
                            if (imagePaths.size() > replaceIndex) {
                                imagePaths.remove(replaceIndex); // 移除旧的图片
                                imagePaths.add(replaceIndex, imagePath); // 在相同位置添加新的图片
                            } else {
                                imagePaths.add(imagePath); // 如果没有旧的图片，直接添加新图片
                            }
                        } else {
                            // 否则，添加新的图片
                            imagePaths.add(imagePath);
                        }
                        // 更新RecyclerView的Adapter
                        photoAdapter.setList(imagePaths);
                        photoAdapter.notifyDataSetChanged();
                        // 更新剩余可用的图片数量
                        remainingPhotoSlots = 3 - imagePaths.size();
                        // Images alone cannot enable submit; this refreshes the button against the
                        // current tags and text.
                        updateSubmitState();
                    } else {
                        Toast.makeText(this, "文件获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            }
        }
        // 重置替换状态
        isReplacingPhoto = false;
        replaceIndex = defaultPosition;
    }

    /**
     * The enabled look uses qbg and the disabled look uses ovbg.
     */
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submit.setEnabled(true); // 设置为可点击
            submit.setBackground(getResources().getDrawable(R.drawable.qbg)); // 修改背景色
        } else {
            submit.setEnabled(false); // 设置为不可点击
            submit.setBackground(getResources().getDrawable(R.drawable.ovbg)); // 修改背景色
        }
    }

    /**
     * Builds the post body: url1 to url3 hold the uploaded links in list order, one key per link
     * for one to three links and none when there are no images. feed_type comes from selectedTags
     * and feed_descs from the description text, and the request carries the token from
     * returnToken.
     */
    public final void submitFeedback() {
        Map<String, Object> options = new HashMap<>();
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            if (uploadedUrls.size() == 1) { // 添加上传成功的图片链接
                options.put("url1", uploadedUrls.get(0));
            } else if (uploadedUrls.size() == 2) {
                options.put("url1", uploadedUrls.get(0));
                options.put("url2", uploadedUrls.get(1));
            } else if (uploadedUrls.size() == 3) {
                options.put("url1", uploadedUrls.get(0));
                options.put("url2", uploadedUrls.get(1));
                options.put("url3", uploadedUrls.get(2));
            }
        }
        options.put("feed_type", StringUtils.getOrDefault(selectedTags,""));  // 将选中的 tag 作为参数传递
        options.put("feed_descs", desc.getText().toString());
        feedPresenter.submitFeedback(returnToken(this), options); // 调用接口并传递所有参数
    }

    public void uploadImages() {
        showLoading1(getWindow().getDecorView());
        uploadedUrls.clear(); // 只提交本次上传的图片链接
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                String imagePath = imagePaths.get(i);
                if (imagePath.startsWith("content")) {
                    // 使用工具类将URI转换为File
                    Uri imageUri = Uri.parse(imagePath);
                    File photoFile = null;
                    try {
                        photoFile = FileUtil.copyUriToFile(this, imageUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (photoFile != null && photoFile.exists()) {
                        RequestBody photoRequestFile = RequestBody.create(MediaType.parse("image/*"), photoFile);
                        MultipartBody.Part image = MultipartBody.Part.createFormData("file", photoFile.getName(), photoRequestFile);
                        feedPresenter.uploadFile(image);
                    } else {
                        Toast.makeText(this, "文件获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    File photoFile = new File(imagePath);
                    RequestBody photoRequestFile = RequestBody.create(MediaType.parse("image/*"), photoFile);
                    MultipartBody.Part image = MultipartBody.Part.createFormData("file", photoFile.getName(), photoRequestFile);
                    feedPresenter.uploadFile(image);
                }
            }
        } else {
            // With no images, the report is posted at once and carries no url keys.
            submitFeedback();
        }
    }


}
