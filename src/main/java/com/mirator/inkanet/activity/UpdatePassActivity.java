/*
 * Shows a form for the current password, filters what the user types into it, and sends it off for
 * checking. onCreate looks up the views before wiring listeners, because setListener uses fields
 * that are null until initViews fills them. The text watcher keeps the field to letters and
 * digits, at most PASS_MAX characters, and enables the confirm button once the field reaches
 * PASS_MIN characters. submitData applies the full password rule and then runs PassCheckAsyncTask
 * on the thread pool. The forget-password link opens ResetPassActivity, and the view with id
 * lv_left closes the screen.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.PassCheckAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;

import java.util.regex.Pattern;

public class UpdatePassActivity extends BaseActivity implements View.OnClickListener {

    private TitleWidget title;
    private ClearEditText oldPass;
    private TextView txt_forgetPwd;
    private Button btn_confirm;
    /**
     * The length bounds used while typing; the {8,12} range in submitData's regex restates them.
     */
    private int PASS_MAX = 12;
    private int PASS_MIN = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pass);
        initViews();
        setListener();
    }

    private void setListener() {
        title.setOnLeftClickListner(this);
        title.setOnRightClickListner(this);
        txt_forgetPwd.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        oldPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The pattern matches only when every character is an ASCII letter or digit; an
                // empty field also matches because of the star.
                String regex = "^[0-9A-Za-z]*$";
                boolean result = Pattern.compile(regex).matcher(s).find();
                int startLcaltion = oldPass.getSelectionStart();
                // A rejected character is taken to be the one just before the cursor and is
                // removed. For example, typing '#' after "abc" leaves the cursor at 4, so
                // delete(3, 4) removes it; the button state is not updated in this branch.
                if (!result) {
                    Editable editable = oldPass.getText();
                    editable.delete(startLcaltion - 1, startLcaltion);
                } else {
                    // before < count means more characters were inserted than replaced. Typing a
                    // 13th character at cursor 13 gives delete(12, 13), which keeps the length at
                    // 12.
                    if (before < count) {// increase
                        if (s.length() > PASS_MAX) {
                            Editable editable = oldPass.getText();
                            editable.delete(startLcaltion - 1, startLcaltion);
                        }
                    }
                    // The button depends only on length here; the digit and case rules are
                    // enforced later, in submitData.
                    if (isPassOk()) {
                        btn_confirm.setEnabled(true);
                    } else {
                        btn_confirm.setEnabled(false);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initViews() {
        oldPass = (ClearEditText) findViewById(R.id.et_old_psd);
        oldPass.setTypeface(Typeface.DEFAULT);
        txt_forgetPwd = (TextView) findViewById(R.id.txt_forgetPwd);
        title = (TitleWidget) findViewById(R.id.reset_psd);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        popSoftKeyBoard(this, oldPass);
    }

    private boolean isPassOk() {
        // The length is counted after trimming, so "abcd1234" (8) passes and "abc1234 " (7 after
        // trim) does not.
        return oldPass.getText().toString().trim().length() >= PASS_MIN;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * forget password
             */
            case R.id.txt_forgetPwd:
                // The keyboard is hidden before leaving, so it does not stay open over the next
                // screen.
                hideSoftKeyBoard(this, oldPass);
                Intent intent = new Intent(this, ResetPassActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_confirm:
                submitData();
                break;
            case R.id.lv_left:
                hideSoftKeyBoard(this, oldPass);
                finish();
                break;
            default:
                break;
        }
    }

    private void submitData() {
        String lastPass = oldPass.getText().toString();
        // The empty case gets its own message, ahead of the format check.
        if (lastPass.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.register_input_password), Toast.LENGTH_SHORT).show();
        } else {
            // Each lookahead requires at least one digit, one uppercase and one lowercase letter,
            // and the body allows 8 to 12 letters or digits. "Abcdef12" passes, "abcdef12" fails
            // because it has no uppercase letter, and "Ab1" fails because it is too short.
            String regex = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])[0-9A-Za-z]{8,12}$";
            boolean result = Pattern.compile(regex).matcher(lastPass).find();
            if (!result) {
                Toast.makeText(this, getResources().getString(R.string.reset_psd_setpass_error_words_range), Toast.LENGTH_SHORT).show();
            } else {
                hideSoftKeyBoard(this, oldPass);
                // The regex has already ruled out spaces, so the trimmed text sent to the task
                // equals lastPass.
                new PassCheckAsyncTask(this).executeOnExecutor(
                        PassCheckAsyncTask.THREAD_POOL_EXECUTOR,
                        oldPass.getText().toString().trim());
            }

        }
    }

}
