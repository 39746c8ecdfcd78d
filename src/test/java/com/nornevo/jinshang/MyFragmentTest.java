/*
 * Exercises the "my" tab of MainActivity through the Host helpers. The first test covers
 * signed-out labels and the login redirect, then the signed-in profile, the history link, cache
 * clearing and sign-out. The second picks a head photo from the gallery and reads the uploaded
 * result back from the server. The third checks the toasts for a refused session. Each test opens
 * a fresh activity through openMyTab after Host.start. The signed-in state is App's user bean,
 * which the tests set with Host.signIn or App.setUserBean before the tab opens, and which the
 * checks expect to be cleared on sign-out or refusal.
 */
package com.nornevo.jinshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nornevo.jinshang.bean.AuthLoginBean;
import com.nornevo.jinshang.bean.LoginEvent;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.ui.MainActivity;
import com.nornevo.jinshang.ui.activity.LoginActivity;
import com.nornevo.jinshang.ui.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Builds a new MainActivity each call and replaces the field. The settle after the tab click
     * lets the tab finish before any assertion reads its views.
     */
    private void openMyTab() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        Host.click(activity.findViewById(R.id.tv_my));
        Host.settle();
    }

    /**
     * Casts whatever view has the id to TextView, so it suits only TextViews and their subclasses,
     * such as the sign-out button.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMemberAndSignsOut() throws Exception {
        openMyTab();
        // With nobody signed in, the button reads 登录 (sign in) and the name is empty.
        assertEquals("登录", text(R.id.btn_sign_out));
        assertEquals("", text(R.id.tv_user_name));
        assertEquals("1.0.0", text(R.id.tv_item3_txt));
        // Tapping the first row while signed out starts LoginActivity.
        Host.click(activity.findViewById(R.id.ll_item_0));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The profile checks come only after a posted LoginEvent and a settle, so they rely on the
        // fragment reloading the member when that event arrives.
        Host.signIn("13800000201");
        EventBus.getDefault().post(new LoginEvent());
        Host.settle();
        assertEquals("王强", text(R.id.tv_user_name));
        assertEquals("13800000201", text(R.id.tv_user_phone));
        assertEquals("退出登录", text(R.id.btn_sign_out));
        // Once signed in, the same row opens a web page instead. Only the page name and query of
        // its URL are checked, not the address in front of them.
        Host.click(activity.findViewById(R.id.ll_item_0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getStringExtra(WebActivity.EXTRA_URL).contains("my-history.html?type=advice"));

        // The size label reads 0K right after the positive button, with no settle between, so
        // clearing is expected to finish inside that click.
        Host.click(activity.findViewById(R.id.ll_item_4));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定清除缓存吗?", dialog.getContentView().getText().toString());
        Host.click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals("0K", text(R.id.tv_item4_txt));

        Host.click(activity.findViewById(R.id.btn_sign_out));
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(App.getUserBean());
        assertEquals("登录", text(R.id.btn_sign_out));
    }

    @Test
    public void uploadsTheHeadPhotoPickedFromTheGallery() throws Exception {
        AuthLoginBean.DataBean user = Host.signIn("13800000302");
        openMyTab();
        Host.click(activity.findViewById(R.id.iv_user_head));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("从相册选择", dialog.getItems().get(0).toString());
        // The first entry is chosen by tapping the dialog's first list row, so the list has to be
        // laid out for getChildAt(0) to return it.
        Host.tap(dialog.getRecyclerView().getChildAt(0));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The path is relative to the working directory, so the test must run from the folder that
        // holds stubs.
        File photo = new File("stubs/covers/news1.png").getAbsoluteFile();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.settle();
        // Instead of reading the view, the test asks the server for the member through the app's
        // own Api and blocks for the first reply. This shows whether the upload reached the
        // server.
        String head = RxRetrofitHelper.getInstance().Api().memberView(user.getMember_id(), user.getMember_token())
                .blockingFirst().getData().getHead_img();
        // The URL doubles as the assertion message, so a failure shows what came back. The 302
        // before the dash is the member's id in the stored key.
        assertTrue(head, head.startsWith(Host.backend.url() + "cdn/head/302-"));
    }

    @Test
    public void aRefusedSessionSignsTheUserOut() throws Exception {
        // The same mobile is signed in twice and the first result is put back, so App holds the
        // earlier sign-in's token. The test expects that token to be refused as expired.
        AuthLoginBean.DataBean user = Host.signIn("13800000303");
        Host.signIn("13800000303");
        App.setUserBean(user);
        openMyTab();
        assertEquals("您当前登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(App.getUserBean());

        // A bean with a member id but no token is the other refusal case: it gives the
        // not-signed-in toast rather than the expired one, and both cases leave the bean null.
        App.setUserBean(new Gson().fromJson("{\"member_id\":\"303\"}", AuthLoginBean.DataBean.class));
        openMyTab();
        assertEquals("您当前未登录,请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(App.getUserBean());
    }
}
