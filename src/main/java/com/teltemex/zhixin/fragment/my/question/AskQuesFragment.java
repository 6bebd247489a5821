/*
 * Lets a user compose a question with a title, description, project, question type and up to three
 * photos, then uploads the photos and submits the form through QuestionPresenter. Four
 * TextWatchers keep completion flags and enable the submit button only when all four are set,
 * while a bottom wheel popup fills the project and question-type fields. On submit, each selected
 * photo is uploaded on its own request; onRequestSucceeded collects the returned URLs and calls
 * submitQuestion once their count equals the number of selected photos, or submitQuestion runs at
 * once when there are no photos. The same callback also fills the question-type list and resets
 * the form after a successful submission.
 */
package com.teltemex.zhixin.fragment.my.question;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.FileUtil;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.PrefsHelper;
import app.util.ToastUtil;

import com.bokecc.vod.R;
import com.teltemex.zhixin.adapter.GridImageAdapter;
import com.teltemex.zhixin.base.BaseFragment;
import com.teltemex.zhixin.base.Constants;
import com.teltemex.zhixin.base.GetConfigReq;
import com.teltemex.zhixin.bean.GlobalBean;
import com.teltemex.zhixin.bean.UploadFileBean;
import com.teltemex.zhixin.bean.course.CourseProlistBean;
import com.teltemex.zhixin.bean.my.RedStatusBean;
import com.teltemex.zhixin.util.WheelView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.popup.PopupHelper;

import app.presenter3.QuestionPresenter;

/**
 * Implements PopupShowListener so the picker popup opened in showPickerPopup calls back into
 * onShow with its inflated view.
 */
public class AskQuesFragment extends BaseFragment implements PopupHelper.PopupShowListener {

    @BindView(R.id.project_type)
    TextView projectType;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.lin_type)
    RelativeLayout linType;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.photo_recy)
    RecyclerView photoRecy;
    @BindView(R.id.ed_desc)
    EditText edDesc;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.lin_ques_type)
    RelativeLayout linQuesType;

    public String firstParam;
    public String secondParam;
    /**
     * URLs returned by the server for uploaded photos; cleared at the start of each upload round
     * and compared by size against selectedPhotos to detect when every upload has answered.
     */
    public List<String> uploadedUrls;
    public GridImageAdapter photoAdapter;
    /**
     * Local file paths of the chosen photos, shared with photoAdapter through setList; replaced
     * wholesale when the adapter reports a change.
     */
    public ArrayList<String> selectedPhotos = new ArrayList<>(); // 存储选中的照片路径
    public int remainingPhotoCount = 3; // 剩余可选图片数量
    /**
     * Set by openImageChooser and read later in onActivityResult, because the picked image arrives
     * in a separate callback after the chooser closes.
     */
    public boolean isReplacingPhoto;
    public int replaceIndex;
    /**
     * Id of the chosen project, sent as "pid"; stays 0 until the picker confirms a project.
     */
    public int projectId;
    /**
     * 1 means the popup is choosing a project, 2 means a question type; onShow and the wheel
     * listener both branch on it.
     */
    public int selectType;
    /**
     * These four flags are set by the TextWatchers and must all be true for submit to be enabled.
     */
    public boolean questionTypeSelected;
    public boolean projectSelected;
    public boolean descFilled;
    public boolean titleFilled;
    public QuestionPresenter presenter;
    public List<CourseProlistBean.DataBean> projectList;

    /**
     * Last item name reported by the wheel's onSelected; when empty, the confirm button falls back
     * to the list entry's own name.
     */
    public String projectName;
    public int questionTypeId;
    /**
     * Starts empty and is filled from the RedStatusBean answer to loadQuestionTypes.
     */
    public List<GetConfigReq.DatasBean> questionTypeList;
    public String questionTypeName;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_ask_ques;
    }

    @Override
    public void initData() {
        uploadedUrls = new ArrayList<>();

        // The project list comes from JSON cached in preferences under Constants.pro_list, not
        // from a request made here.
        String projectListStr = PrefsHelper.getInstance(getContext()).getString(Constants.pro_list);
        projectList = new ArrayList<>();
        projectList = JsonUtils.parseList(projectListStr, CourseProlistBean.DataBean.class);

        questionTypeList = new ArrayList<>();

        //初始化九宫格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        photoRecy.setLayoutManager(gridLayoutManager);
        // addPhotoListener is a field initializer, so it is already assigned when initData passes
        // it to the adapter.
        photoAdapter = new GridImageAdapter(getContext(), addPhotoListener);
        photoAdapter.setList(selectedPhotos); // 设置已选中的照片
        // Matches the limit of three used by remainingPhotoCount and by the pic_url1 to pic_url3
        // keys in submitQuestion.
        photoAdapter.setSelectMax(3);
        photoRecy.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new GridImageAdapter.OnPhotoItemClickListener() {
            @Override
            public void onPhotosChanged(ArrayList<String> updatedPhotos) {
                // Takes the adapter's list as the new selection, so a removal in the grid is
                // reflected here; e.g. going from 3 photos to 2 leaves remainingPhotoCount at 1.
                selectedPhotos = updatedPhotos;
                remainingPhotoCount = 3 - selectedPhotos.size();
            }

            @Override
            public void onItemClick(int position, View v) {

                // Tapping an existing photo opens the chooser in replace mode for that position;
                // with no photos the tap does nothing.
                if (selectedPhotos.size() > 0) {
                    openImageChooser(true, position);
                }
            }
        });

        presenter = new QuestionPresenter(AskQuesFragment.this);
        // The question types arrive later in onRequestSucceeded as a RedStatusBean; until then the
        // question-type picker has no entries.
        presenter.loadQuestionTypes(returnToken());


    }

    @Override
    public void initView(View view) {
        // projectType and questionType are watched too, so the submit state updates when the
        // picker writes their text.
        edTitle.addTextChangedListener(createTextWatcher(edTitle));
        edDesc.addTextChangedListener(createTextWatcher(edDesc));
        projectType.addTextChangedListener(createTextWatcher(projectType));
        questionType.addTextChangedListener(createTextWatcher(questionType));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 1101 is the request code used by both intents in openImageChooser.
        if (resultCode == Activity.RESULT_OK && requestCode == 1101) {
            // 检查 data 是否为 null
            if (data == null || data.getData() == null) {
                Toast.makeText(getContext(), "未选择图片", Toast.LENGTH_SHORT).show();
                return;
            }

            // 获取 Uri
            Uri uri = data.getData();
            try {
                // 将 Uri 转换为 File
                File copiedFile;
                try {
                    // Copying the picked Uri to a file gives a plain path that uploadImages can
                    // later read without the content Uri.
                    copiedFile = FileUtil.copyUriToFile(getContext(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "文件获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (copiedFile == null || !copiedFile.exists()) {
                    Toast.makeText(getContext(), "文件获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 获取文件路径
                String selectedImagePath = copiedFile.getAbsolutePath();
                // In replace mode the new path takes the old one's place at replaceIndex; if that
                // index is no longer in range the path is appended instead, e.g. replaceIndex 2
                // with only 2 photos appends as the third.
                if (isReplacingPhoto) {
                    if (selectedPhotos.size() > replaceIndex) {
                        selectedPhotos.remove(replaceIndex);
                        selectedPhotos.add(replaceIndex, selectedImagePath);
                    } else {
                        selectedPhotos.add(selectedImagePath);
                    }
                } else {
                    selectedPhotos.add(selectedImagePath);
                }

                // 更新适配器数据
                photoAdapter.setList(selectedPhotos);
                photoAdapter.notifyDataSetChanged();

                // 更新剩余可选图片数量
                remainingPhotoCount = 3 - selectedPhotos.size();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), "读取图片失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Lets the presenter release its pending requests when the fragment is destroyed.
            presenter.dispose();
        }
    }

    @OnClick({R.id.project_type, R.id.lin_ques_type, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_type:
                // selectType is stored in a field because onShow and the confirm button read it
                // after the popup opens.
                selectType = 1;
                showPickerPopup(view, selectType);
                break;
            case R.id.lin_ques_type:

                selectType = 2;
                showPickerPopup(view, selectType);
                break;
            case R.id.submit:
                // Submit stays disabled until the watcher re-enables it, the form is refused, an
                // upload fails or the server answers with code 1003.
                submit.setEnabled(false);
                uploadImages();
                break;

        }
    }

    // 弹出选择器
    public final void showPickerPopup(View view, int type) {
        // The popup fills the width (-1) and takes 30% of the screen height, e.g. 600 px on a 2000
        // px tall screen.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        PopupHelper.getBuilder()
                .setLayoutRes(R.layout.item_picker)
                .setAnimationStyle2(R.style.BottomDialogAnimation)
                .setBackground(new BitmapDrawable())
                .setSize(-1, Math.round(screenHeight * 0.3F))
                .setShowListener(this)
                .setOutsideTouchable(true)
                .setBackgroundAlpha(0.7F)
                .setBackground(new ColorDrawable(999999))
                .show(getContext())
                .showAt(view);
    }

    @Override
    public void onShow(PopupWindow popupWindow, View view, int layoutId) {

        if (layoutId == R.layout.item_picker) {
            TextView btnSure = view.findViewById(R.id.btn_sure);
            TextView btnCancel = view.findViewById(R.id.btn_cancel);
            TextView title = view.findViewById(R.id.title);
            WheelView wheelView = view.findViewById(R.id.picker);
            if (this.questionTypeList != null || this.projectList != null) {
                // With an offset of 2 the wheel's reported index is 2 higher than the list
                // position, which the confirm button corrects by subtracting 2.
                wheelView.setOffset(2);
                if (selectType == 1) {
                    title.setText("项目分类");
                    wheelView.setItemsProject(projectList);
                } else {
                    title.setText("问题类型");
                    wheelView.setItems(questionTypeList);
                }

                // Resets the wheel to the start each time the popup opens; moving it reports the
                // item name through onSelected.
                wheelView.setSeletion(0);
                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        // Only the name is stored here; the id is looked up from the list by index
                        // when the user confirms.
                        if (selectType == 1) {
                            projectName = item;
                        } else {
                            questionTypeName = item;
                        }
                    }
                });


                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Each branch runs only when its own list has entries.
                        if (selectType == 1 ? (projectList != null && projectList.size() > 0)
                                : (questionTypeList != null && questionTypeList.size() > 0)) {
                            if (selectType == 1) {
                                int wheelIndex = wheelView.getSeletedIndex();
                                // For example, a wheel index of 2 maps to projectList entry 0.
                                int i = wheelIndex - 2;

                                // When no onSelected event has supplied a name, the list entry's
                                // own name is shown; the id always comes from the list at index i.
                                if (TextUtils.isEmpty(projectName)) {
                                    projectId = projectList.get(i).getId();
                                    projectType.setText(projectList.get(i).getName().trim());
                                } else {
                                    projectId = projectList.get(i).getId();
                                    projectType.setText(projectName.trim());
                                }

                                // Setting text on projectType fires its TextWatcher, which marks
                                // projectSelected and re-checks the submit button.
                                projectType.setTextColor(getResources().getColor(R.color.black));
                            } else if (selectType == 2) {
                                int wheelIndex = wheelView.getSeletedIndex();
                                int i = wheelIndex - 2;
                                if (TextUtils.isEmpty(questionTypeName)) {
                                    questionTypeId = questionTypeList.get(i).getID();
                                    // The watcher runs for both setText calls; the empty one
                                    // leaves questionTypeSelected unchanged because the watcher
                                    // skips empty text.
                                    questionType.setText("");
                                    questionType.setText(questionTypeList.get(i).getCategoryName().trim());
                                } else {
                                    questionTypeId = questionTypeList.get(i).getID();
                                    questionType.setText("");
                                    questionType.setText(questionTypeName.trim());
                                }
                                questionType.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * 重置表单
     */
    public void resetForm() {
        // The views are bound only after the layout is created, so the null check keeps this from
        // touching views that do not exist yet.
        if (edTitle != null) {
            // Clearing the fields runs their watchers, which set titleFilled and descFilled to
            // false and disable submit.
            edTitle.setText("");
            edDesc.setText("");
            projectType.setFocusable(true);
        }
    }

    // 处理点击添加图片事件的监听器
    public GridImageAdapter.OnAddPhotoClickListener addPhotoListener = new GridImageAdapter.OnAddPhotoClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPhotoClick() {
            // Adding a photo appends, so the replace position passed here is ignored.
            openImageChooser(false, 0);
        }
    };

    // 打开图片选择器
    public final void openImageChooser(boolean isReplace, int replacePosition) {
        // Both values are read back in onActivityResult once the picked image returns.
        this.isReplacingPhoto = isReplace;
        this.replaceIndex = replacePosition;
        new StringBuilder().append("getShowImage: ").append(remainingPhotoCount);

        // 优先使用标准的 ACTION_GET_CONTENT
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            // The chooser wraps ACTION_GET_CONTENT; if no activity can handle it, the ACTION_PICK
            // intent on the MediaStore image collection is tried next.
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 1101);
        } catch (ActivityNotFoundException e) {
            // 如果 ACTION_GET_CONTENT 不可用，尝试使用 ACTION_PICK
            try {
                Intent fallbackIntent = new Intent(Intent.ACTION_PICK);
                fallbackIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(fallbackIntent, 1101);
            } catch (ActivityNotFoundException e2) {
                // 如果都不可用，显示错误消息
                Toast.makeText(getContext(), "您的设备没有可用的图片选择器", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * One factory serves all four watched views; the returned watcher compares its captured view
     * by reference to decide which field changed.
     */
    public final TextWatcher createTextWatcher(final View textView) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 根据不同的 TextView 来处理逻辑
                if (textView == edTitle) {
                    // 标题
                    titleFilled = s.length() > 0;
                    String title = edTitle.getText().toString();
                    String regex = "[^\\u4E00-\\u9FA5A-Za-z0-9\uff0c,\u3002.?\uff1f!\uff01\u3001\uff1b;\uff1a:~()\uff08\uff09<>\u300a\u300b'\"\"\u2019\u201d\u2014_\\-\u2014%_+\\-=/*\uffe5\uff05\u201c\u201d\uff5e\u2026\u2026\uff0b\uff0d\uff1d$@ ]";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(title);
                    String filteredTitle = matcher.replaceAll("");
                    // setText triggers this watcher again, but on that pass the text is already
                    // filtered and equal, so the rewrite happens at most once per edit.
                    if (!title.equals(filteredTitle)) {
                        edTitle.setText(filteredTitle);
                        // Replacing the text moves the cursor, so it is put back at the end of the
                        // filtered text.
                        edTitle.setSelection(filteredTitle.length());
                    }
                } else if (textView == edDesc) {
                    // 描述
                    descFilled = s.length() > 0;

                    String desc = edDesc.getText().toString();
                    String regex = "[^\\u4E00-\\u9FA5A-Za-z0-9\uff0c,\u3002.?\uff1f!\uff01\u3001\uff1b;\uff1a:~()\uff08\uff09<>\u300a\u300b'\"\"\u2019\u201d\u2014_\\-\u2014%_+\\-=/*\uffe5\uff05\u201c\u201d\uff5e\u2026\u2026\uff0b\uff0d\uff1d$@ ]";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(desc);
                    String filteredDesc = matcher.replaceAll("");

                    if (!desc.equals(filteredDesc)) {
                        edDesc.setText(filteredDesc);
                        edDesc.setSelection(filteredDesc.length());
                    }
                } else if (textView == projectType) {
                    // projectType
                    if (!TextUtils.isEmpty(projectType.getText().toString())) {
                        if (!projectType.getText().toString().equals("选择项目")) {
                            projectSelected = s.length() > 0;
                        }

                    }
                } else if (textView == questionType) {
                    // questionType
                    if (!TextUtils.isEmpty(questionType.getText().toString())) {
                        if (!questionType.getText().toString().equals("选择问题类型")) {
                            questionTypeSelected = s.length() > 0;
                        }
                    }
                }

                // 检查所有条件是否都满足
                if (titleFilled && descFilled && projectSelected && questionTypeSelected) {
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.shape_gradient_background));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.submit_unclicard_bg));
                }
            }
        };
    }

    public void uploadImages() {
        showLoadings();
        // Clearing first makes the size comparison in onRequestSucceeded count only this round's
        // uploads.
        this.uploadedUrls.clear();
        if (this.selectedPhotos != null && this.selectedPhotos.size() > 0) {
            for (int i = 0; i < this.selectedPhotos.size(); i++) {
                String path = this.selectedPhotos.get(i);

                // 判断路径类型
                if (path.startsWith("content")) {
                    Uri uri = Uri.parse(path);

                    File copyFile;
                    try {
                        copyFile = FileUtil.copyUriToFile(getContext(), uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy stops the loop, so later photos are not uploaded in this
                        // round.
                        return;
                    }

                    if (copyFile == null || !copyFile.exists()) {
                        Toast.makeText(getContext(), "文件获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 上传多文件时以下操作
                    RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), copyFile);
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", copyFile.getName(), fileRequestBody);
                    // Each photo is sent as its own multipart request under the form field "file";
                    // the answers come back one by one as UploadFileBean.
                    presenter.uploadFile(filePart);
                } else {
                    File file = new File(path);
                    RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
                    presenter.uploadFile(filePart);
                }
            }
        } else {
            // Without photos there is nothing to wait for, so the question is submitted straight
            // away.
            submitQuestion();
        }
    }


    public void submitQuestion() {
        HashMap<String, Object> requestParams = new HashMap<>();
        if (this.uploadedUrls != null && this.uploadedUrls.size() > 0) {
            // Keys are filled by count: one URL gives pic_url1, two give pic_url1 and pic_url2,
            // three give all three; any other count adds no picture keys.
            if (this.uploadedUrls.size() == 1) {
                requestParams.put("pic_url1", this.uploadedUrls.get(0));
            } else if (this.uploadedUrls.size() == 2) {
                requestParams.put("pic_url1", this.uploadedUrls.get(0));
                requestParams.put("pic_url2", this.uploadedUrls.get(1));
            } else if (this.uploadedUrls.size() == 3) {
                requestParams.put("pic_url1", this.uploadedUrls.get(0));
                requestParams.put("pic_url2", this.uploadedUrls.get(1));
                requestParams.put("pic_url3", this.uploadedUrls.get(2));
            }
        }

        // Trimming means text made only of spaces is rejected here even though the watchers
        // treated it as filled.
        String title = edTitle.getText().toString().trim();
        String content = edDesc.getText().toString().trim();

        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            showLoading();
            requestParams.put("title", title);
            requestParams.put("content", content);
            // questionTypeId and projectId are sent as set by the picker, or 0 if never confirmed.
            requestParams.put("typ", this.questionTypeId);
            requestParams.put("pid", this.projectId);
            presenter.commitAnswer(returnToken(),requestParams);
        } else {
            dismissLoadings();
            // Re-enables submit so the user can correct the form; the title check is reported
            // before the content check.
            submit.setEnabled(true);
            if (TextUtils.isEmpty(title)) {
                ToastUtil.show(getContext(),"标题不能为空");
            } else {
                ToastUtil.show(getContext(),"内容不能为空");
            }
        }
    }

    public void onRequestSucceeded(Object o) {
        // One callback handles three answers, told apart by their type: question types, a single
        // photo upload, and the submit result.
        if (o instanceof RedStatusBean) {
            RedStatusBean questionTypes = (RedStatusBean) o;
            List<RedStatusBean.TypesBean> types = questionTypes.getData();
            if (types != null && types.size() > 0) {
                // The old list is cleared only when the new answer has entries, so an empty answer
                // keeps any earlier types.
                if (this.questionTypeList != null) {
                    this.questionTypeList.clear();
                }

                for (int i = 0; i < types.size(); i++) {
                    // Converts each type into the DatasBean form the wheel expects: name becomes
                    // the category name, id the ID and the order is stored as a string in state.
                    GetConfigReq.DatasBean typeItem = new GetConfigReq.DatasBean();
                    typeItem.setCategoryName(types.get(i).getName());
                    typeItem.setID(types.get(i).getId());
                    typeItem.setState(types.get(i).getOrder() + "");
                    this.questionTypeList.add(typeItem);
                }
            }
        } else if (o instanceof UploadFileBean) {
            UploadFileBean uploadFileBean = (UploadFileBean) o;
            String msg = uploadFileBean.getMsg();
            if (uploadFileBean.getCode() == 0) {
                // URLs are appended in the order the upload answers arrive; the question is
                // submitted only when every selected photo has one.
                this.uploadedUrls.add(uploadFileBean.getData());
                if (this.uploadedUrls.size() == this.selectedPhotos.size()) {
                    dismissLoadings();
                    submitQuestion();
                }
            } else {
                // Any non-zero code ends the round and re-enables submit; URLs already collected
                // stay in the list until the next round clears them.
                dismissLoadings();
                submit.setEnabled(true);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            LogUtils.log(msg);
        } else if (o instanceof GlobalBean) {
            dismissLoadings();
            GlobalBean globalBean = (GlobalBean) o;

            int code = globalBean.getCode();
            // On success every field, flag and photo is reset; clearing the text runs the
            // watchers, and the flags are then also set to false directly.
            if (code == 0) {
                // 清空所有输入状态
                if (edTitle != null) {
                    edTitle.setText("");
                    edDesc.setText("");

                    // 重置状态标志
                    titleFilled = false;
                    descFilled = false;
                    projectSelected = false;
                    questionTypeSelected = false;

                    // 重置照片数量
                    remainingPhotoCount = 3;

                    // 清空选择器显示
                    questionType.setText("选择问题类型");
                    questionType.setTextColor(getResources().getColor(R.color.use_gray));
                    projectType.setText("选择项目");
                    projectType.setTextColor(getResources().getColor(R.color.use_gray));

                    // 清空照片列表
                    if (selectedPhotos != null) {
                        selectedPhotos.clear();
                        photoAdapter.setList(selectedPhotos);
                        photoAdapter.notifyDataSetChanged();
                    }
                    if (uploadedUrls != null) {
                        uploadedUrls.clear();
                    }
                }
                // Only the background is reset here; the watchers have already disabled the button
                // when the fields were cleared.
                submit.setBackground(getResources().getDrawable(R.drawable.submit_unclicard_bg));
                Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
            } else if (code == 1003) {
                submit.setEnabled(true);
                Toast.makeText(getContext(), "参数错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onRequestFailed(String msg) {
        // Hides the loading indicator and hands the message to netError; the submit button's
        // enabled state is not changed here.
        dismissLoadings();
        netError(msg);
        new StringBuilder().append("onFaile: ").append(msg);
    }


}
