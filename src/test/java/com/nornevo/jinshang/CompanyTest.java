/*
 * Robolectric tests of the company-communication screen against the backend that Host starts. They
 * cover picking a company and a member through popup pickers, the validation toasts, attaching an
 * uploaded image, sending, and the receiving member's view of the chat and its reply. Each test
 * signs a seeded member in, builds the activity, then calls Host.settle so network replies and
 * main-looper work finish before the asserts. Clicks go through Host.click or Host.tap, which idle
 * the looper afterwards because ButterKnife's debounce ignores the next click until then.
 */
package com.nornevo.jinshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.nornevo.jinshang.bean.AuthLoginBean;
import com.nornevo.jinshang.bean.MessageListBean;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.ui.activity.ChatActivity;
import com.nornevo.jinshang.ui.activity.CompanyCommActivity;
import com.nornevo.jinshang.ui.activity.SendMsgActivity;
import com.nornevo.jinshang.ui.adapter.ImageAdapter;
import com.nornevo.jinshang.ui.fragment.ContactCompanyFragment;
import com.nornevo.jinshang.ui.fragment.MyMessagesFragment;
import com.nornevo.jinshang.view.picker.WheelPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    private CompanyCommActivity activity;

    @Before
    public void setUp() {
        // Points the app at the backend and turns the shared click debounce flag back on in case
        // an earlier test left it off.
        Host.start();
    }

    private void open(String mobile) throws Exception {
        Host.signIn(mobile);
        // Signing in before the activity is built lets it load its data as that member.
        activity = Robolectric.setupActivity(CompanyCommActivity.class);
        Host.settle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the wheel's row in the open popup and confirms it. */
    private void choose(int row) throws Exception {
        // The picker opens in its own window, so it is reached as the last window added rather
        // than through the activity.
        View popup = Host.topWindow();
        WheelPicker wheel = popup.findViewById(R.id.typeWheel);
        // In single-choice mode an item click checks that row, which the confirm button then reads
        // back.
        wheel.performItemClick(wheel.getChildAt(row), row, row);
        Host.click(popup.findViewById(R.id.popConfirm));
        Host.settle();
    }

    @Test
    public void contactsACompanyMemberWithTextAndAnImage() throws Exception {
        open("13800000101");
        assertEquals("企业沟通", text(R.id.tv_title));
        FragmentTabHost tabs = activity.findViewById(android.R.id.tabhost);
        assertEquals("联系企业", tabs.getCurrentTabTag());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("联系企业") instanceof ContactCompanyFragment);

        // The first company shows with no member data, so tapping the name gives a no-data toast
        // and sending asks for a contact first.
        assertEquals("江津机械制造有限公司", text(R.id.tv_company));
        Host.click(activity.findViewById(R.id.tvName));
        assertEquals("没有公司员工相关数据！", ShadowToast.getTextOfLatestToast());
        Host.click(activity.findViewById(R.id.btn_send));
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        Host.click(activity.findViewById(R.id.tv_company));
        // Row 1 switches to another company and fills in its first member; choosing row 1 again in
        // the name picker selects that company's second member.
        choose(1);
        assertEquals("德感物流有限公司", text(R.id.tv_company));
        assertEquals("王强", text(R.id.tvName));
        Host.click(activity.findViewById(R.id.tvName));
        choose(1);
        assertEquals("赵敏", text(R.id.tvName));
        // With a contact chosen but no text, the send is refused for empty content.
        Host.click(activity.findViewById(R.id.btn_send));
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());

        GridView grid = activity.findViewById(R.id.gridView);
        // Before any upload, the grid's only cell is the add icon.
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Host.settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's first row starts an outside picker, whose result is fed back as a file from
        // the test stubs.
        Host.tap(dialog.getRecyclerView().getChildAt(0));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File photo = new File("stubs/covers/news2.png").getAbsoluteFile();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.settle();
        List<String> images = ((ImageAdapter) grid.getAdapter()).getData();
        assertEquals(1, images.size());
        // After upload the adapter holds the backend's companyComm address for the image, not the
        // local path.
        assertTrue(images.get(0), images.get(0).startsWith(Host.backend.url() + "cdn/companyComm/"));

        ((EditText) activity.findViewById(R.id.edit_message)).setText("赵经理您好");
        // A successful send opens ChatActivity for the chosen member with a positive chat id.
        Host.click(activity.findViewById(R.id.btn_send));
        Host.settle();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("赵敏", chat.getStringExtra("userName"));
        assertTrue(chat.getIntExtra("chatId", -1) > 0);
    }

    @Test
    public void aFailedUploadIsToldAndTheGridKeepsThreeImagesAtMost() throws Exception {
        open("13800000102");
        ContactCompanyFragment fragment = (ContactCompanyFragment) activity.getSupportFragmentManager().findFragmentByTag("联系企业");
        // A path that doesn't exist makes the upload fail and shows the upload-failed toast.
        fragment.takeSuccess(TResult.of(TImage.of("/no/such/photo.png")));
        Host.settle();
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());

        ImageAdapter adapter = new ImageAdapter(RuntimeEnvironment.getApplication());
        adapter.setCanAdd(true);
        // With adding allowed, an empty adapter shows one add cell. Two images plus the icon make
        // three cells. A third image hides the icon, keeping three. Removing one brings the icon
        // back at index 2.
        assertTrue(adapter.isAddIcon(adapter.getItem(0)));
        adapter.addData("a");
        adapter.addData("b");
        assertEquals(3, adapter.getCount());
        adapter.addData("c");
        assertEquals(3, adapter.getCount());
        assertEquals(3, adapter.getData().size());
        adapter.removeData("b");
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.isAddIcon(adapter.getItem(2)));
        ImageAdapter shown = new ImageAdapter(RuntimeEnvironment.getApplication());
        shown.setCanAdd(false);
        // With adding off and no images there are no cells.
        assertEquals(0, shown.getCount());
    }

    @Test
    public void theMemberWrittenToSeesTheChatAndReplies() throws Exception {
        AuthLoginBean.DataBean sender = Host.signIn("13800000301");
        // blockingFirst waits until the message is stored before the recipient signs in.
        RxRetrofitHelper.getInstance().Api().sendMessage("", "3", "303", "周经理好", "", sender.getMember_id(), sender.getMember_token()).blockingFirst();

        open("13800000303");
        FragmentTabHost tabs = activity.findViewById(android.R.id.tabhost);
        // Tab 1 is the messages tab, and its first row names the sender.
        tabs.setCurrentTab(1);
        Host.settle();
        MyMessagesFragment messages = (MyMessagesFragment) activity.getSupportFragmentManager().findFragmentByTag("我的消息");
        RecyclerView list = messages.getView().findViewById(R.id.recycler);
        assertEquals("陈静", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        Host.tap(list.getChildAt(0));
        Intent open = shadowOf(activity).getNextStartedActivity();

        // The started intent is replayed into a real ChatActivity, whose title joins the sender's
        // name and company.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        Host.settle();
        assertEquals("陈静(双福食品有限公司)", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        ListView rows = chat.findViewById(R.id.list_view);
        assertEquals(1, rows.getCount());
        // Only the horizontal bits are compared, so any vertical gravity on the row doesn't
        // matter; left marks an incoming message.
        assertEquals(Gravity.LEFT, ((LinearLayout) rows.getChildAt(0)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        Host.click(chat.findViewById(R.id.view_replay));

        SendMsgActivity reply = Robolectric.buildActivity(SendMsgActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The empty-text check toasts before any request is made.
        Host.click(reply.findViewById(R.id.btn_send));
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.edit_message)).setText("收到");
        Host.click(reply.findViewById(R.id.btn_send));
        Host.settle();
        assertTrue(reply.isFinishing());
        // Read as the original sender, the reply is the second message and is marked as received.
        List<MessageListBean.ListBean> sent = RxRetrofitHelper.getInstance().Api()
                .chatMessage(sender.getMember_id(), sender.getMember_token(), open.getIntExtra("chatId", -1), 1, 10).blockingFirst().getList();
        assertEquals("收到", sent.get(1).getContent());
        assertEquals("receive", sent.get(1).getDirection());
    }
}
