/*
 * Registration screen in which both buttons first check the phone number. Sending a code calls the
 * validate-code API with the register scene and, on success, starts a 60-second countdown on the
 * send button. Registering checks the code, real name and company in that order, shows the first
 * one missing, then sends all four to the register API. A successful response with data saves the
 * user in App, posts LoginEvent so subscribed screens refresh, and returns to MainActivity before
 * finishing this screen.
 */
package com.nornevo.jinshang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseActivity;
import com.nornevo.jinshang.bean.AuthLoginBean;
import com.nornevo.jinshang.bean.LoginEvent;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.helper.CountDownTimerImpl;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.net.RxSchedulers;
import com.nornevo.jinshang.net.callback.RxObserver;
import com.nornevo.jinshang.ui.MainActivity;
import com.nornevo.jinshang.utils.PhoneUtils;
import com.nornevo.jinshang.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_mobile)
    EditText mTvMobile;
    @BindView(R.id.tv_input_code)
    EditText mTvInputCode;
    @BindView(R.id.btn_send_code)
    Button mBtnSendCode;
    @BindView(R.id.et_realname)
    EditText mEtRealname;
    @BindView(R.id.et_company)
    EditText mEtCompany;

    /**
     * Created in initViews because the button exists only after binding; cancelled in onDestroy so
     * ticks stop touching a destroyed view.
     */
    private CountDownTimerImpl mDownTimer;

    @Override
    protected boolean initToolbar() {
        mTvTitle.setText("注册");
        return true;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mDownTimer = new CountDownTimerImpl(mBtnSendCode);
    }

    @Override
    protected boolean registerEvent() {
        return false;
    }

    @OnClick({R.id.btn_send_code, R.id.btn_register})
    public void onViewClicked(View view) {
        String mobile = mTvMobile.getText().toString().trim();
        // Checked before branching, so an invalid number blocks both sending a code and
        // registering.
        if (!PhoneUtils.isPhoneNumber(mobile)) {
            ToastUtils.showToast("无效手机号码");
            return;
        }
        if (view.getId() == R.id.btn_send_code) {
            requestValidateCode(mobile);
            return;
        }
        String code = mTvInputCode.getText().toString().trim();
        String realname = mEtRealname.getText().toString().trim();
        String company = mEtCompany.getText().toString().trim();
        // Only the first empty field is reported on each click; the request is sent only when all
        // three are filled.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
        } else if (TextUtils.isEmpty(realname)) {
            ToastUtils.showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(company)) {
            ToastUtils.showToast("请输入公司名称");
        } else {
            requestRegister(mobile, code, realname, company);
        }
    }

    private void requestValidateCode(String mobile) {
        RxRetrofitHelper.getInstance().Api()
                .authValidateCode(mobile, "register")
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The request can finish after the screen has closed; isDestroyed skips
                        // touching the views of a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        mDownTimer.start();
                        // The timer's ticks also disable the button; disabling it here covers the
                        // gap before the first tick arrives.
                        mBtnSendCode.setEnabled(false);
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        // The default failure handling runs first, then the button is re-enabled
                        // with resend text so the user can try again.
                        super.onFail(code, message);
                        if (isDestroyed()) {
                            return;
                        }
                        mBtnSendCode.setEnabled(true);
                        mBtnSendCode.setText("重新发送");
                    }
                });
    }

    private void requestRegister(String mobile, String code, String realname, String company) {
        RxRetrofitHelper.getInstance().Api()
                .authRegister(mobile, code, realname, company)
                .compose(RxSchedulers.<AuthLoginBean>io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The cast relies on the register call emitting AuthLoginBean, matching
                        // the compose type above; null data leaves the screen open with no
                        // message.
                        AuthLoginBean.DataBean dataBean = ((AuthLoginBean) data).getData();
                        if (dataBean != null) {
                            ToastUtils.showToast("注册成功");
                            // The user is saved before LoginEvent is posted, so subscribers that
                            // read App.getUserBean see the new user.
                            App.setUserBean(dataBean);
                            EventBus.getDefault().post(new LoginEvent());
                            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes
                            // the screens above it instead of stacking a new one.
                            mStartActivity(new Intent(mActivity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDownTimer is assigned in initViews during onCreate, so it is set here whenever onCreate
        // has completed.
        mDownTimer.cancel();
    }
}
