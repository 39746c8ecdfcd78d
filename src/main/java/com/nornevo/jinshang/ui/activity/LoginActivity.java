/*
 * Logs a user in with a mobile number and a verification code. The send-code button checks the
 * number and requests a code tagged "login". Once the server accepts, it starts a countdown on the
 * button and disables it, and a failure re-enables the button with retry text. The login button
 * checks the number and that a code was entered. On a response with non-null data, it stores the
 * user in App, posts a LoginEvent on the default EventBus, opens MainActivity and finishes. The
 * countdown is cancelled on destroy.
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

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_mobile)
    EditText mTvMobile;
    @BindView(R.id.tv_input_code)
    EditText mTvInputCode;
    @BindView(R.id.btn_send_code)
    Button mBtnSendCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    /**
     * Created in initViews and released in onDestroy; the request callbacks check isDestroyed
     * before touching it.
     */
    private CountDownTimerImpl mDownTimer;

    @Override
    protected boolean initToolbar() {
        mTvTitle.setText("登录");
        return true;
    }


    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 发送验证码按钮的倒计时
        mDownTimer = new CountDownTimerImpl(mBtnSendCode);
    }

    @Override
    protected boolean registerEvent() {
        return false;
    }


    @OnClick({R.id.btn_send_code, R.id.btn_login, R.id.tv_to_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                // The number is trimmed before validation, so surrounding spaces do not make it
                // invalid.
                String mobile1 = mTvMobile.getText().toString().trim();
                if (PhoneUtils.isPhoneNumber(mobile1)) {
                    requestValidateCode(mobile1);
                } else {
                    ToastUtils.showToast("无效手机号码");
                }
                break;
            case R.id.btn_login:
                String mobile = mTvMobile.getText().toString().trim();
                // The code is not trimmed, so a code of only spaces passes the empty check and is
                // sent.
                String code = mTvInputCode.getText().toString();
                if (PhoneUtils.isPhoneNumber(mobile)) {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showToast("请输入验证码");
                    } else {
                        requestLogin(mobile, code);
                    }
                } else {
                    ToastUtils.showToast("无效手机号码");
                }
                break;
            case R.id.tv_to_register:
                mStartActivity(new Intent(mActivity, RegisterActivity.class));
                break;
        }
    }

    private void requestValidateCode(String mobile) {
        RxRetrofitHelper.getInstance().Api()
                .authValidateCode(mobile, "login")
                .compose(RxSchedulers.<Object>io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Network callbacks can arrive after the activity is gone, and returning
                        // early keeps them off destroyed views and the released timer.
                        if (isDestroyed()) {
                            return;
                        }
                        mDownTimer.start();
                        // Disabling the button blocks repeat code requests while the countdown
                        // runs.
                        mBtnSendCode.setEnabled(false);
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        // The parent handling runs first, then the button is made usable again so
                        // the user can ask for a new code.
                        super.onFail(code, message);
                        if (isDestroyed()) {
                            return;
                        }
                        mBtnSendCode.setEnabled(true);
                        mBtnSendCode.setText("重新发送");
                    }
                });
    }

    private void requestLogin(String mobile, String code) {
        RxRetrofitHelper.getInstance().Api()
                .authLogin(mobile, code)
                .compose(RxSchedulers.<AuthLoginBean>io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        if (data instanceof AuthLoginBean) {
                            AuthLoginBean authLoginBean = (AuthLoginBean) data;
                            AuthLoginBean.DataBean dataBean = authLoginBean.getData();
                            // A null data block ends silently: no user is stored and the screen
                            // stays open.
                            if (dataBean != null) {
                                ToastUtils.showToast("登录成功");
                                // The user is stored before the event is posted, so subscribers
                                // reacting to LoginEvent can already read it from App.
                                App.setUserBean(dataBean);
                                EventBus.getDefault().post(new LoginEvent());
                                mStartActivity(new Intent(mActivity, MainActivity.class));
                                // finish removes the login screen, so going back from MainActivity
                                // does not return to it.
                                finish();
                            }
                        } else {
                            ToastUtils.showToast("数据格式错误");
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further countdown ticks on the button after the views are gone.
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
    }
}
