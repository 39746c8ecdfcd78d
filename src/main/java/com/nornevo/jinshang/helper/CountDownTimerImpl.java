/*
 * Sixty-second countdown that ticks each second. Each tick disables the button and shows the
 * seconds left, and the finish re-enables it with resend text.
 */
package com.nornevo.jinshang.helper;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码按钮倒计时, 计时中不可点击
 */
public class CountDownTimerImpl extends CountDownTimer {

    private final Button mButton;

    public CountDownTimerImpl(Button button) {
        super(60 * 1000, 1000);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Integer division floors the value, for example 59400 ms left shows 59s.
        mButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新发送");
    }
}
