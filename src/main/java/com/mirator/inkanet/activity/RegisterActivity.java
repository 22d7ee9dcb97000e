/*
 * Drives a one-screen sign-up form: phone number, verification code, user name, password and its
 * confirmation, plus an agreement checkbox. Text watchers trim over-long input and keep per-field
 * flags, and every change funnels into enable(), which turns the next button on only when all
 * conditions hold. The code button starts a worker-thread countdown and a GetVerificationCodeTask.
 * The next button validates user name and password locally, then runs RegisterAsyncTask, whose
 * success in onSuccess starts RegisterFastAsyncTask with the form values. Task results come back
 * through the IOnTaskFinishListener callbacks, told apart by class name.
 */
package com.mirator.inkanet.activity;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirator.inkanet.BaseActivity;
import com.mirator.inkanet.R;
import com.mirator.inkanet.asynctask.GetVerificationCodeTask;
import com.mirator.inkanet.asynctask.IOnTaskFinishListener;
import com.mirator.inkanet.asynctask.RegisterAsyncTask;
import com.mirator.inkanet.asynctask.RegisterFastAsyncTask;
import com.mirator.inkanet.custom.ClearEditText;
import com.mirator.inkanet.custom.TitleWidget;
import com.mirator.inkanet.util.NetworkUtil;
import com.mirator.inkanet.util.ToastUtil;
import com.mirator.inkanet.util.UrlUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, IOnTaskFinishListener {
    private TitleWidget title;

    private CheckBox ckboxAlreadyRead;

    private Button nextButton;
    private Button btnGetVerificationCode;

    private ClearEditText etUsername;
    private ClearEditText etPhone;
    private EditText etVerificationCode;
    private ClearEditText passwordEditText;
    private ClearEditText confirmPasswordEditText;

    private TextView txtUsernameRestrict, txtPasswordRestrict;
    private LinearLayout ll_already_read;

    private TextView tvUserAgreement;

    /**
     * Exact length a code must have; longer input is trimmed by the code watcher and
     * isVerificationCodeOk() accepts only this length.
     */
    private static final int VERIFICATION_CODE_LENGTH = 6;

    // 用户名框
    private boolean isInputUserName;
    /**
     * Static and not final: 10 applies only until initWidget() overwrites it with
     * UrlUtil.PHONE_MAX_LENGTH, and being static the new value is shared by every instance.
     */
    private static int PHONE_NUM_LENGTH = 10;
    /**
     * Countdown start value in seconds, since the countdown thread sleeps one second per step;
     * getCodeCountDown is restored to it after each run.
     */
    private static final int GET_CODE_COUNT_DOWN = 100;

    // 密码框需要手动输入密码才不为空,密码,重复密码
    private boolean isInputPassword;
    private boolean isInputConfirmPassword;


    /**
     * Stays set for the whole countdown so the phone watcher does not re-enable the code button
     * mid-countdown; cleared by the countdown's reset or by a failed code request.
     */
    private boolean isCountingDown = false;// 是否在倒计时
    /**
     * Seconds left; decremented on the UI thread by the posted label updates and read by the
     * countdown's worker loop.
     */
    private int getCodeCountDown = GET_CODE_COUNT_DOWN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView(), since readWidget() looks up every view in it.
        setContentView(R.layout.activity_register_fast);
        initView();
    }

    /**
     * readWidget() must run first because the later steps use the fields it fills.
     */
    private void initView() {
        readWidget();
        initWidget();
        initListener();
        initAgreement();
    }

    private void readWidget() {
        title = (TitleWidget) findViewById(R.id.register_title);

        txtUsernameRestrict = (TextView) findViewById(R.id.register_username_restrict);
        txtPasswordRestrict = (TextView) findViewById(R.id.register_password_restrict);

        etUsername = (ClearEditText) findViewById(R.id.register_username);
        etPhone = (ClearEditText) findViewById(R.id.register_et_phone_num);
        etVerificationCode = (EditText) findViewById(R.id.register_et_verification_code);
        btnGetVerificationCode = (Button) findViewById(R.id.register_btn_get_verification_code);
        ll_already_read = (LinearLayout) findViewById(R.id.ll_already_read);
        ckboxAlreadyRead = (CheckBox) findViewById(R.id.register_ckbox_already_read);
        tvUserAgreement = (TextView) findViewById(R.id.register_tv_user_agreement);

        passwordEditText = (ClearEditText) findViewById(R.id.register_setpass_et_first_pass);
        passwordEditText.setTypeface(Typeface.DEFAULT);
        confirmPasswordEditText = (ClearEditText) findViewById(R.id.register_setpass_et_second_pass);
        confirmPasswordEditText.setTypeface(Typeface.DEFAULT);

        nextButton = (Button) findViewById(R.id.regist_next);
    }

    private void initWidget() {
        // Overwrites the static length before any watcher runs, so every length check below uses
        // UrlUtil.PHONE_MAX_LENGTH.
        PHONE_NUM_LENGTH = UrlUtil.PHONE_MAX_LENGTH;

        // Starts disabled; only enable() turns it on once every field condition holds.
        nextButton.setEnabled(false);

        popSoftKeyBoard(this, etPhone);
    }


    private void initListener() {
        title.setOnLeftClickListner(this);
        nextButton.setOnClickListener(this);
        btnGetVerificationCode.setOnClickListener(this);
        ll_already_read.setOnClickListener(this);
        ckboxAlreadyRead.setOnCheckedChangeListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When characters were added and the text is now longer than the limit, the last
                // character is dropped; setText fires this watcher again, but the shorter text no
                // longer passes the length test, so it does not loop.
                if ((before < count) && (s.length() > PHONE_NUM_LENGTH)) {
                    etPhone.setText(s.subSequence(0, s.length() - 1));
                    etPhone.setSelection(s.length() - 1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At or above the limit the code button (unless a countdown runs) and the code
                // field open up and enable() recomputes the next button; below it all three are
                // disabled, so shortening the phone always blocks submission.
                if (s.length() >= PHONE_NUM_LENGTH) {
                    if (!isCountingDown) {
                        btnGetVerificationCode.setEnabled(true);
                    }
                    etVerificationCode.setEnabled(true);
                    enable();
                } else {
                    btnGetVerificationCode.setEnabled(false);
                    etVerificationCode.setEnabled(false);
                    nextButton.setEnabled(false);
                }
            }
        });

        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same trim as the phone field: typing a seventh character gives length 7 > 6, so
                // the text is cut back to its first 6 characters and the cursor is placed after
                // them.
                if ((before < count) && (s.length() > VERIFICATION_CODE_LENGTH)) {
                    etVerificationCode.setText(s.subSequence(0, s.length() - 1));
                    etVerificationCode.setSelection(s.length() - 1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a code of exactly 6 characters lets enable() run; anything else disables
                // the next button directly.
                if (s.length() > 0 && isVerificationCodeOk()) {
                    enable();
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Both tests read this same field, so the flag just records whether the password
                // is non-empty; enable() reads it in afterTextChanged.
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(passwordEditText.getText()))
                    isInputPassword = true;
                else
                    isInputPassword = false;

            }

            @Override
            public void afterTextChanged(Editable s) {
                enable();
            }
        });

        confirmPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The flag records only whether the confirmation is non-empty; whether it matches
                // the password is checked in submitData().
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(confirmPasswordEditText.getText()))
                    isInputConfirmPassword = true;
                else
                    isInputConfirmPassword = false;

            }

            @Override
            public void afterTextChanged(Editable s) {
                enable();
            }
        });

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only non-emptiness is tracked here; the user name format is checked in
                // submitData().
                if (!TextUtils.isEmpty(s)
                        && !TextUtils.isEmpty(etUsername.getText()))
                    isInputUserName = true;
                else
                    isInputUserName = false;

            }

            @Override
            public void afterTextChanged(Editable s) {
                enable();
            }
        });
    }
    /**
     * Single gate for the next button, called from every watcher and the checkbox listener: all
     * six conditions must hold, so a full phone and a 6-character code still leave it off while
     * the agreement box is unchecked.
     */
    private void enable() {
        if (isVerificationCodeOk() && ckboxAlreadyRead.isChecked()
                && isPhoneNumOk() && isInputUserName && isInputPassword
                && isInputConfirmPassword)
            nextButton.setEnabled(true);
        else
            nextButton.setEnabled(false);
    }

    /**
     * URLSpan that paints in the paint's linkColor without underline; clicking still uses
     * URLSpan's own behaviour, which opens the span's URL through an intent.
     */
    private class NoUnderLineSpan extends URLSpan {

        public NoUnderLineSpan(Parcel src) {
            super(src);
        }

        public NoUnderLineSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // linkColor is set on the TextView's paint in initAgreement(), so the span follows
            // that color.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    private void initAgreement() {
        SpannableString str = new SpannableString(getString(R.string.register_user_service_agreement));
        // The whole agreement text becomes one link to the custom inkanetAgreement scheme;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        str.setSpan(new NoUnderLineSpan("inkanetAgreement://"), 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the span.
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvUserAgreement.getPaint().linkColor = getResources().getColor(R.color.color_link_color);
        // Zero is a fully transparent color.
        tvUserAgreement.setBackgroundColor(0);
        tvUserAgreement.setText(str);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_get_verification_code:
                // Disabled first so a second tap cannot start another request; it is re-enabled
                // only on a network problem, when the countdown ends or when the request fails.
                btnGetVerificationCode.setEnabled(false);
                // Exact length is required here, unlike the >= test in the phone watcher.
                if (isPhoneNumOk()) {
                    if (NetworkUtil.isGoodNetwork(this)) {
                        // The countdown starts before the request completes, so the button stays
                        // locked even if the response is slow; a failure cuts it short via
                        // onFailure.
                        countDown();
                        new GetVerificationCodeTask(RegisterActivity.this, this)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                        etPhone.getText().toString(), "2");
                    } else {
                        ToastUtil.show(this, getString(R.string.network_exception));
                        btnGetVerificationCode.setEnabled(true);
                    }
                } else {
                    btnGetVerificationCode.setEnabled(false);
                }
                break;
            case R.id.ll_already_read:
                // Tapping the surrounding row toggles the box, which fires onCheckedChanged and so
                // enable().
                ckboxAlreadyRead.toggle();
                break;
            case R.id.regist_next:
                submitData();
                break;
            // Left title view: hide the keyboard and leave the screen.
            case R.id.lv_left:
                hideSoftKeyBoard(this, etPhone);
                finish();
                break;
        }
    }

    /**
     * Validates locally in order, user name first and then password, and stops at the first
     * failure with the matching hint shown in red; only when both pass are the hints reset to
     * black and the registration request sent.
     */
    private void submitData() {
        hideSoftKeyBoard(this, passwordEditText);

        String username = etUsername.getText().toString();
        String firstPass = passwordEditText.getText().toString();
        String secondPass = confirmPasswordEditText.getText().toString();
        String phone = etPhone.getText().toString();
        // A letter followed by 7 to 11 letters, digits or underscores, so 8 to 12 characters in
        // all: a1234567 passes, 1abcdefg fails on its first character, and the anchors make find()
        // match the whole string.
        String regexUsername = "^[a-zA-Z][0-9a-zA-Z_]{7,11}$";
        Pattern patternUsername = Pattern.compile(regexUsername);
        Matcher matcherUsername = patternUsername.matcher(username);
        boolean resultUsername = matcherUsername.find();

        if (!resultUsername) {
            txtUsernameRestrict.setText(R.string.regist_username_restrict_error);
            txtUsernameRestrict.setTextColor(getResources().getColor(R.color.color_red_text));
        } else {
            txtUsernameRestrict.setText(R.string.regist_username_restrict);
            txtUsernameRestrict.setTextColor(getResources().getColor(R.color.color_black_text));
            // 8 to 12 letters or digits with at least one digit, one upper-case and one lower-case
            // letter, each lookahead scanning the whole input: Abcdefg1 passes, abcdefg1 fails for
            // lack of an upper-case letter, Abc_efg1 fails on the underscore.
            String regex = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])[0-9A-Za-z]{8,12}$";


            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(firstPass);
            boolean result = matcher.find();

            if (!result) {
                txtPasswordRestrict.setText(R.string.regist_password_restrict_error1);
                txtPasswordRestrict.setTextColor(getResources().getColor(R.color.color_red_text));
            } else if (!firstPass.equals(secondPass)) {
                txtPasswordRestrict.setText(R.string.regist_password_restrict_error2);
                txtPasswordRestrict.setTextColor(getResources().getColor(R.color.color_red_text));
            } else {
                txtPasswordRestrict.setText(R.string.regist_password_restrict);
                txtPasswordRestrict.setTextColor(getResources().getColor(R.color.color_black_text));
                // Only the phone, the fixed "2" and the code are sent here; user name and password
                // are read again from the fields in onSuccess when this task succeeds.
                new RegisterAsyncTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, phone, "2", etVerificationCode.getText().toString());
            }
        }
    }

    /**
     * Runs on a worker thread that posts one label update per second; each posted update shows the
     * current value and then decrements it, so the label normally shows 100 down to 1. When the
     * counter reaches zero the loop posts a reset and stops, and onFailure can set it to zero to
     * end the countdown at the next one-second check.
     */
    private void countDown() {
        isCountingDown = true;
        new Thread() {
            public void run() {
                super.run();
                while (getCodeCountDown > 0) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            btnGetVerificationCode.setText(getString(R.string.register_countdown, getCodeCountDown--));
                        }
                    });

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (getCodeCountDown <= 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-enabled only if the phone is still exactly full length; the
                                // counter is restored to GET_CODE_COUNT_DOWN so the next
                                // countDown() starts from the full value again.
                                if (isPhoneNumOk())
                                    btnGetVerificationCode.setEnabled(true);
                                isCountingDown = false;
                                btnGetVerificationCode.setText(getString(R.string.register_get_verification_code_again));
                                getCodeCountDown = GET_CODE_COUNT_DOWN;
                            }
                        });

                        break;
                    }
                }
            }
        }.start();
    }

    /**
     * Exact match: with the trimming watcher a longer number is normally cut back, and a shorter
     * one fails.
     */
    private boolean isPhoneNumOk() {
        return etPhone.getText().toString().length() == PHONE_NUM_LENGTH;
    }

    private boolean isVerificationCodeOk() {
        return etVerificationCode.getText().toString().length() == VERIFICATION_CODE_LENGTH;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        enable();
    }

    /**
     * Tasks are told apart by simple class name; a successful code request changes nothing here,
     * while a successful RegisterAsyncTask starts RegisterFastAsyncTask with the user name,
     * password and phone read from the fields at that moment.
     */
    @Override
    public void onSuccess(String json, AsyncTask<?, ?, ?> asyncTask) {
        if (asyncTask != null) {
            String asyncTaskName = asyncTask.getClass().getSimpleName();
            if (!asyncTaskName.equals(GetVerificationCodeTask.class.getSimpleName())) {
                if (asyncTaskName.equals(RegisterAsyncTask.class.getSimpleName())) {
                    String username = etUsername.getText().toString();
                    String firstPass = passwordEditText.getText().toString();
                    String phone = etPhone.getText().toString();
                    new RegisterFastAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, username, firstPass, phone);
                }
            }
        }
    }

    @Override
    public void onFailure(String errMsg, Throwable error, AsyncTask<?, ?, ?> asyncTask, int errorNo) {
        if (asyncTask != null) {
            String asyncTaskName = asyncTask.getClass().getSimpleName();
            // Failed code request: zeroing the counter ends the running countdown at its next
            // check, and the button is restored right away rather than waiting for the thread's
            // reset.
            if (asyncTaskName.equals(GetVerificationCodeTask.class.getSimpleName())) {
                getCodeCountDown = 0;
                if (isPhoneNumOk())
                    btnGetVerificationCode.setEnabled(true);
                isCountingDown = false;
                btnGetVerificationCode.setText(getString(R.string.register_get_verification_code_again));
            } else {
                if (asyncTaskName.equals(RegisterAsyncTask.class.getSimpleName())) {

                }
            }
        }
    }

}
