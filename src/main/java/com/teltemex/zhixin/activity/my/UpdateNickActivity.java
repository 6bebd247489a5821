/*
 * Edits one profile value, the nickname when the "type" extra is "1" and the email otherwise, then
 * saves it to the server and returns it to the caller. initData reads the current avatar, nickname
 * and email from the intent and presets the input with the chosen value and a length cap. A clear
 * icon is kept in step with whether the input has text. The save button builds a request carrying
 * the edited value plus the unchanged one. On a GlobalBean with code 0 the input goes back as
 * "name" with result code 1001; otherwise the server's message is shown.
 */
package com.teltemex.zhixin.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ToastUtil;

import com.teltemex.zhixin.R;
import com.teltemex.zhixin.base.BaseActivity;
import com.teltemex.zhixin.bean.GlobalBean;

import java.util.HashMap;
import java.util.Map;

import app.presenter3.AccountPresenter;

public class UpdateNickActivity extends BaseActivity {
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
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.close)
    ImageView close;
    public String nickname, email, avatarUrl;
    public String type;
    /**
     * The launching intent is reused as the result intent, so the caller gets back its own extras
     * plus "name" and "type".
     */
    public Intent intent;


    /**
     * Passes network errors to the base class's netError; the screen stays open.
     */
    public void onNetError(String message) {
        netError(message);
    }

    public void handleResult(Object result) {
        if (result instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) result;
            if (globalBean.getCode() == 0) {
                // The returned text is read from the input when the response arrives, not captured
                // when the request was sent.
                intent.putExtra("name", name.getText().toString());
                intent.putExtra("type", type);
                setResult(1001, intent);
                finish();
            } else {
                ToastUtil.show(this, globalBean.getMsg());
            }
        }
    }


    public void submitChange() {
        AccountPresenter presenter = new AccountPresenter(this);
        Map<String, Object> map = new HashMap<>();

        // avatar is sent only when the caller passed a "file" extra.
        if (avatarUrl != null) {
            map.put("avatar", avatarUrl);
        }

        String input = name.getText().toString();

        // The value not being edited is sent as the caller passed it, so the request carries both
        // the name and email keys.
        if (type.equals("1")) {
            map.put("name", input);
            map.put("email", email);
        } else {
            map.put("name", nickname);
            // The email check only requires an "@". For example, "a@" passes, while "abc" shows a
            // toast and sends nothing.
            if (!input.contains("@")) {
                ToastUtil.show(this, "邮箱格式不正确");
                return;
            } else {
                map.put("email", input);
            }
        }

        presenter.setBaseInfo(map, returnToken(this));
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    public void initData() {
        intent = getIntent();
        type = intent.getStringExtra("type");
        nickname = intent.getStringExtra("nickname");
        email = intent.getStringExtra("email");
        avatarUrl = intent.getStringExtra("file");
        intent.getStringExtra("phones");

        if (type.equals("1")) {
            toolbarTitle.setText("昵称");
            name.setText(nickname);
            // The nickname input is capped at 15 characters and the email input at 40.
            name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        } else {
            toolbarTitle.setText("邮箱");
            name.setText(email);
            name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});

        }

        // The clear icon is hidden when the preset text equals one of the two placeholder strings.
        if (name.getText().toString().equals("请输入昵称") || name.getText().toString().equals("请输入邮箱")) {
            close.setVisibility(View.GONE);
        }

        // The watcher is added after setText, so it reacts only to later edits. From then on the
        // clear icon is visible exactly when the input is non-empty.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.length() > 0;
                if (hasText) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("保存");
    }


    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                submitChange();
                break;
            case R.id.close:
                name.setText("");
                close.setVisibility(View.GONE);
                break;
        }
    }
}
