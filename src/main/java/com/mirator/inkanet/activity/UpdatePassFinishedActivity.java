/*
 * Collects a new password twice and submits it, with the previous password arriving as the
 * LAST_PASS intent extra. getIntentData reads that extra, and if it is empty it calls finish().
 * onCreate still goes on to inflate the layout and wire the views, because finish() does not
 * return from onCreate. Both fields share the same character and length filter, and either watcher
 * enables confirm only when both fields hold at least PASS_MIN characters. submitData checks, in
 * order, for empty fields, the format rule, that the two entries match, and that the new password
 * differs from the old one. Only then does it run UpdatePassAsyncTask with the new password.
 */
package com.mirator.inkanet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.UpdatePassAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.ToastUtil;

import java.util.regex.Pattern;

public class UpdatePassFinishedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The extra key under which the caller passes the previous password.
     */
    private static final String INTENT_PASS = "LAST_PASS";
    private TitleWidget title;
    private ClearEditText etFirstPass;
    private ClearEditText etSecondPass;
    private Button btn_confirm;
    /**
     * The previous password; submitData uses it to reject reusing the same password.
     */
    private String pass;
    private static final int PASS_MIN = 8;
    private static final int PASS_MAX = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData(getIntent());
        setContentView(R.layout.activity_update_pass_finished);
        initView();
    }

    private void initView() {
        this.readWidget();
        this.initListener();
    }

    private void getIntentData(Intent intent) {
        // A missing extra gives null, which TextUtils.isEmpty also treats as empty.
        pass = intent.getStringExtra(INTENT_PASS);
        if (TextUtils.isEmpty(pass)) {
            this.finish();
        }
    }

    private void readWidget() {
        title = (TitleWidget) findViewById(R.id.reset_psd);
        etFirstPass = (ClearEditText) findViewById(R.id.et_psd);
        // The password variation masks the first field's characters.
        etFirstPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        // A password input type switches a TextView to a monospace typeface; setting DEFAULT
        // afterwards keeps the font the same as in other fields.
        etFirstPass.setTypeface(Typeface.DEFAULT);
        etSecondPass = (ClearEditText) findViewById(R.id.et_psd_comfirm);
        etSecondPass.setTypeface(Typeface.DEFAULT);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        // Confirm stays disabled until a watcher finds both fields long enough.
        btn_confirm.setEnabled(false);
    }

    private void initListener() {
        title.setOnLeftClickListner(this);
        btn_confirm.setOnClickListener(this);
        etFirstPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same filter as the second field: a non-alphanumeric character before the cursor
                // is deleted, and a 13th inserted character is removed, e.g. delete(12, 13).
                String regex = "^[0-9A-Za-z]*$";
                boolean result = Pattern.compile(regex).matcher(s).find();
                int startLcaltion = etFirstPass.getSelectionStart();
                if (!result) {
                    Editable editable = etFirstPass.getText();
                    editable.delete(startLcaltion - 1, startLcaltion);
                } else {
                    if (before < count) {// increase
                        if (s.length() > PASS_MAX) {
                            Editable editable = etFirstPass.getText();
                            editable.delete(startLcaltion - 1, startLcaltion);
                        }
                    }
                    // The check covers both fields, so typing in the first field alone never
                    // enables the button.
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
        etSecondPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the first field's watcher, so the button state is right whichever field
                // was edited last.
                String regex = "^[0-9A-Za-z]*$";
                boolean result = Pattern.compile(regex).matcher(s).find();
                int startLcaltion = etSecondPass.getSelectionStart();
                if (!result) {
                    Editable editable = etSecondPass.getText();
                    editable.delete(startLcaltion - 1, startLcaltion);
                } else {
                    if (before < count) {// increase
                        if (s.length() > PASS_MAX) {
                            Editable editable = etSecondPass.getText();
                            editable.delete(startLcaltion - 1, startLcaltion);
                        }
                    }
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

    private void submitData() {
        String firstPass = etFirstPass.getText().toString();
        String secondPass = etSecondPass.getText().toString();
        // The raw text is checked, so a field holding only spaces counts as non-empty here.
        if (firstPass.equals("") || secondPass.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.register_input_password), Toast.LENGTH_SHORT).show();
        } else {
            // Only the first entry is checked against the rule; the second just has to equal it
            // exactly.
            String regex = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])[0-9A-Za-z]{8,12}$";
            boolean result = Pattern.compile(regex).matcher(firstPass).find();
            if (!result) {
                Toast.makeText(this, getResources().getString(R.string.reset_psd_setpass_error_words_range), Toast.LENGTH_SHORT).show();

            } else if (!firstPass.equals(secondPass)) {
                ToastUtil.show(this,
                        getString(R.string.register_password_diffrent));
            } else if (firstPass.equals(pass)) {
                // Clearing the fields runs the watchers on an empty string, which passes the
                // character filter, fails isPassOk and so disables the button again.
                etFirstPass.setText("");
                etSecondPass.setText("");
                ToastUtil.show(this,
                        getString(R.string.update_pass_same));
            }
            else {
                hideSoftKeyBoard(this, etFirstPass);
                // The regex excludes spaces, so the untrimmed text sent here is exactly what was
                // validated.
                new UpdatePassAsyncTask(this).executeOnExecutor(
                        UpdatePassAsyncTask.THREAD_POOL_EXECUTOR,
                        etFirstPass.getText().toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_left:
                finish();
                break;
            case R.id.btn_confirm:
                submitData();
                break;
            default:
                break;
        }
    }

    private boolean isPassOk() {
        // Both trimmed lengths must reach 8. For example, "Abcdef12" with "Abc" returns false.
        if (etFirstPass.getText().toString().trim().length() >= PASS_MIN
                && etSecondPass.getText().toString().trim().length() >= PASS_MIN) {
            return true;
        }
        return false;
    }
}
