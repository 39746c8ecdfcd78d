/*
 * Robolectric tests of the SMS-code login and registration screens against the backend that Host
 * starts, with each sent code read back from that backend. They check the local validation toasts,
 * the send-code countdown and re-enable, and server refusals shown with their error codes. They
 * also check that the member is still there after App.onCreate runs again, that registration
 * returns to an already open MainActivity, and that closing a screen while a code request is
 * pending raises no RxJava error.
 */
package com.nornevo.jinshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.ui.MainActivity;
import com.nornevo.jinshang.ui.activity.LoginActivity;
import com.nornevo.jinshang.ui.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void signsInWithTheSmsCodeAndKeepsTheUserOverARestart() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        EditText mobile = activity.findViewById(R.id.tv_mobile);
        Button sendCode = activity.findViewById(R.id.btn_send_code);
        // Ten digits fail the phone check before any request is sent.
        mobile.setText("1380000010");
        Host.click(sendCode);
        assertEquals("无效手机号码", ShadowToast.getTextOfLatestToast());
        mobile.setText("13800000102");
        // A valid number with no code is refused locally.
        Host.click(activity.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        Host.click(sendCode);
        Host.settle();
        // While the countdown runs, the button is disabled and shows the seconds left; idling the
        // looper past 61 seconds ends it with the resend label.
        assertFalse(sendCode.isEnabled());
        assertTrue(sendCode.getText().toString().matches("\\d+s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(sendCode.isEnabled());
        assertEquals("重新发送", sendCode.getText().toString());

        ((EditText) activity.findViewById(R.id.tv_input_code)).setText(Host.backend.lastCode("13800000102"));
        Host.click(activity.findViewById(R.id.btn_login));
        Host.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("102", App.getUserBean().getMember_id());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("102", App.getUserBean().getMember_id());
    }

    @Test
    public void showsTheServersRefusals() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        Button sendCode = activity.findViewById(R.id.btn_send_code);
        ((EditText) activity.findViewById(R.id.tv_mobile)).setText("13700000000");
        Host.click(sendCode);
        Host.settle();
        // A refusal shows the server's message, three spaces, then its error code; a refused send
        // re-enables the button at once with the resend label.
        assertEquals("该手机号未注册   200001", ShadowToast.getTextOfLatestToast());
        assertTrue(sendCode.isEnabled());
        assertEquals("重新发送", sendCode.getText().toString());

        ((EditText) activity.findViewById(R.id.tv_mobile)).setText("13800000301");
        Host.click(sendCode);
        Host.settle();
        ((EditText) activity.findViewById(R.id.tv_input_code)).setText("wrong");
        Host.click(activity.findViewById(R.id.btn_login));
        Host.settle();
        assertEquals("验证码错误   200003", ShadowToast.getTextOfLatestToast());
        assertNull(App.getUserBean());
    }

    @Test
    public void registersAndSignsTheNewMemberIn() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping the 我的 tab first leaves MainActivity open behind the login and register screens.
        Host.click(main.get().findViewById(R.id.tv_my));
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Host.click(login.findViewById(R.id.tv_to_register));
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.tv_mobile)).setText("13911112222");
        Host.click(activity.findViewById(R.id.btn_send_code));
        Host.settle();
        assertFalse(activity.findViewById(R.id.btn_send_code).isEnabled());
        ((EditText) activity.findViewById(R.id.tv_input_code)).setText(Host.backend.lastCode("13911112222"));
        // Registration checks the real name and then the company name before anything is sent.
        Host.click(activity.findViewById(R.id.btn_register));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_realname)).setText("孙丽");
        Host.click(activity.findViewById(R.id.btn_register));
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_company)).setText("新华科技有限公司");
        Host.click(activity.findViewById(R.id.btn_register));
        Host.settle();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The open main screen, whose 我的 tab has just asked for the member, is kept and handed the intent.
        Intent back = shadowOf(activity).getNextStartedActivity();
        // Masking with both flags checks that each one is set, whatever other flags the intent
        // carries.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(flags, back.getFlags() & flags);
        // Robolectric doesn't route the intent itself, so it is passed to the open controller,
        // whose tab then shows the new member's name and number.
        main.newIntent(back);
        Host.settle();
        assertEquals("孙丽", ((TextView) main.get().findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("13911112222", ((TextView) main.get().findViewById(R.id.tv_user_phone)).getText().toString());
    }

    @Test
    public void leavingBeforeTheCodeRequestAnswersKeepsTheAppRunning() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Any RxJava error that can't be delivered is collected here instead of crashing; the
        // reset in finally keeps the handler out of other tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // a code sent, a code refused, a code sent for registration
            String[] mobiles = {"13800000102", "13700000000", "13911113333"};
            for (int i = 0; i < mobiles.length; i++) {
                // The first two numbers go through the login screen and the third through the
                // register screen.
                Class<? extends Activity> type = i < 2 ? LoginActivity.class : RegisterActivity.class;
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
                ((EditText) screen.get().findViewById(R.id.tv_mobile)).setText(mobiles[i]);
                Host.click(screen.get().findViewById(R.id.btn_send_code));
                // The screen is destroyed right after the click, before the reply arrives, and
                // settle then lets the reply come in.
                screen.pause().stop().destroy();
                Host.settle();
            }
        } finally {
            RxJavaPlugins.reset();
        }
        // Comparing the string form puts any collected errors into the failure message.
        assertEquals("[]", errors.toString());
    }
}
