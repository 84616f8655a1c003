/*
 * Lets the user change their nickname. initData pushes the title bar below the status bar and
 * prefills the field from the stored login info. It also attaches a watcher that rejects emoji
 * input and enables the save button only when the trimmed text differs from the starting name.
 * Tapping save runs saveUserName, which validates the input and posts the token and new name. On a
 * zero failReason it writes the name into the shared person info and closes the fragment.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.tools.EmojiFilter;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.json.JSONObject;

/**
 * 类描述：修改昵称
 */
public class ModifyNameFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.et_user_name)
    MaterialEditText mEtUserName;
    @BindView(R.id.btn_user_save)
    Button btnUserSave;
    /**
     * Nickname at the time the screen opened. The watcher compares it with the trimmed input to
     * toggle the save button, and saveUserName uses it to refuse an unchanged name; it stays empty
     * when no login info exists.
     */
    private String mOldNickName = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_set_name;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("\u4fee\u6539\u6635\u79f0");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);

        // 完全透明状态栏
        if (Build.VERSION.SDK_INT >= 20) {
            int statusHeight = getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleBar
                    .getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin + statusHeight,
                    0, 0);
            mTitleBar.setLayoutParams(layoutParams);
        }
        LoginInfo info = App.getInstance().getLoginInfo();
        if (info != null) {
            // A null memberName becomes an empty string, so later equals calls on mOldNickName
            // cannot fail.
            mOldNickName = info.memberName == null ? "" : info.memberName;
            mEtUserName.setText(mOldNickName);
        }
        String text = mEtUserName.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            // The cursor position comes from the trimmed length, so a name with leading or
            // trailing spaces puts the cursor short of the real end.
            mEtUserName.setSelection(text.length());
        }


        // Rejects emoji by taking a snapshot of the text and cursor before each change and, if the
        // inserted run contains an emoji, restoring that snapshot.
        mEtUserName.addTextChangedListener(new TextWatcher() {
            // cursorPos and tmp hold the cursor end and text from before the change. resetText
            // marks the next change as the watcher's own restore, so that change is neither
            // recorded nor checked.
            private int cursorPos;
            private String tmp;
            private boolean resetText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // 确定文本不是使用我们的setText来设置的
                // （我们将其设置为上一个文本以丢弃此更改）
                if (!resetText) {
                    // 记录字符串的状态和光标当用户输入时
                    cursorPos = mEtUserName.getSelectionEnd();
                    tmp = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    if (resetText) {
                        resetText = false;
                    } else {
                        // count is the number of newly inserted characters, so pure deletions
                        // (count 0) skip the emoji check. The inserted run is taken to start at
                        // the recorded cursor: with cursor 3 and count 2, characters 3 and 4 are
                        // checked.
                        if (count != 0) {
                            System.out.println(count);
                            // 从光标位置开始新输入的内容
                            CharSequence input = s.subSequence(cursorPos,
                                    cursorPos + count);
                            // 判断从开始输入的位置到输入结束的位置范围内有没有emoji表情符
                            boolean emoji = EmojiFilter.containsEmoji(input
                                    .toString());
                            if (emoji) {
                                // 将文本设置为修改之前的设置
                                resetText = true;
                                mEtUserName.setText(tmp);
                                mEtUserName.invalidate();
                                //光标还原到修改之前的位置
                                mEtUserName.setSelection(cursorPos);
                                showToast("\u4e0d\u652f\u6301\u8868\u60c5\u8f93\u5165");
                            }
                        }
                    }
                    // Runs after every change, including the restore. When the trimmed text is
                    // empty the button keeps its previous enabled state, which is why saveUserName
                    // checks for emptiness again.
                    String text = mEtUserName.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        btnUserSave.setEnabled(!mOldNickName.equals(text));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    @OnClick(R.id.btn_user_save)
    public void onClick(View v) {
        // Save taps arrive through the generated binding. The iv_back case serves clicks whose
        // view id is iv_back, such as those from the title bar, which is given this fragment as
        // its back listener in initData.
        switch (v.getId()) {
            case R.id.btn_user_save:
                saveUserName();
                break;
            case R.id.iv_back:
                finishFragment();
                break;

        }
    }

    // 更新用户名
    private void saveUserName() {

        // Checks run in order: empty, then unchanged, then too long. For example, a new
        // 12-character name passes the first two and is rejected by the limit of 11.
        final String newNickName = mEtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(newNickName)) {
            showToast("\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (mOldNickName.equals(newNickName)) {
            showToast("\u6635\u79f0\u672a\u6539\u53d8\uff0c\u8bf7\u4fee\u6539\u6635\u79f0\u540e\u518d\u4fdd\u5b58");
            return;
        }

        if (newNickName.length() > 11) {
            showToast("\u6635\u79f0\u592a\u957f\uff0c\u8bf7\u4fee\u6539\u6635\u79f0\u540e\u518d\u4fdd\u5b58");
            return;
        }

        // The wait dialog shown here is dismissed in both the failure and the response callback.
        LoadUtils.showWaitProgress(getActivity(), "\u6b63\u5728\u8bbe\u7f6e\u6635\u79f0\uff0c\u8bf7\u7a0d\u540e...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("name", newNickName);

        // The request body is token plus name, and the call is sent by star on the same socket.
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.updateMemberInfo)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("\u8fde\u63a5\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!");
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(String result) {
                        // The dialog is dismissed before anything else, so it closes whatever the
                        // result; a null result then does nothing further.
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("\u4fee\u6539\u7528\u6237\u540d\u6210\u529f", result);
                        try {
                            if (result != null) {
                                JSONObject json = new JSONObject(result);
                                // 请求成功
                                if (0 == json.getInt("failReason")) {
                                    showToast("\u6635\u79f0\u8bbe\u7f6e\u6210\u529f");
                                    App.getInstance().getPersonInfo().name = newNickName;
                                    finishFragment();
                                } else if (json.getInt("failReason") == 40102) {
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    showToast("\u4fee\u6539\u7528\u6237\u540d\u5931\u8d25");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("\u8fd4\u56dejson\u5f02\u5e38");
                        }
                    }
                }).star(socket);
    }
}
