/*
 * Changes the login password. Three fields are checked in a fixed order. The old and new values
 * are posted through the inherited submitForm, whose success action stores the new password in the
 * local login record and closes the screen. The server changes the password before the local
 * record is touched, so a failed request leaves the saved login as it was.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.DBHelper;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.HashMap;

/**
 * 修改登录密码
 * Sends the old and the new password to member/change_password. On success the saved login
 * (used for the automatic login at start) gets the new password.
 */
public class ChangePwdActivity extends SubmitFormActivity {

    private RqfToolbar mToolBar;
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;
    private Button btnCommit;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        mToolBar = findViewById(R.id.change_pwd_toolBar);
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        btnCommit = findViewById(R.id.btn_change_pwd);
        mToolBar.setTitle("修改登录密码");
        mToolBar.setBackButtonOnClickListener(view -> finish());
        btnCommit.setOnClickListener(this::onCommit);
    }

    private void onCommit(View v) {
        // All three fields are trimmed, so surrounding spaces are neither checked nor sent; "
        // abc123 " counts as the six characters abc123.
        String oldPwd = etOldPwd.getText().toString().trim();
        String newPwd = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        // Checks run in order; the first failure is shown and nothing is sent.
        if (StringUtils.isEmpty(oldPwd)) {
            RunUIToastUtils.setToast("请输入原密码");
        } else if (newPwd.length() < 6) {
            RunUIToastUtils.setToast("新密码至少6位");
        } else if (!newPwd.equals(confirmPwd)) {
            RunUIToastUtils.setToast("两次输入的新密码不一致");
        } else if (!ActivUtils.checkNet(this)) {
            RunUIToastUtils.setToast(R.string.check_net);
        } else {
            changePwd(oldPwd, newPwd);
        }
    }

    private void changePwd(String oldPwd, final String newPwd) {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("old_password", oldPwd);
        params.put("new_password", newPwd);
        submitForm("member/change_password", params, () -> {
            // A failure while saving the local login is only printed; the success toast and
            // finish() still run, because the server already holds the new password.
            try {
                new DBHelper(this).saveUserData(DatasManager.getUser().getUser_name(), newPwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RunUIToastUtils.setToast("密码修改成功");
            finish();
        });
    }
}
