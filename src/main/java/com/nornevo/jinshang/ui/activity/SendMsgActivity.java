/*
 * Screen for replying in an existing chat: the chat id and toolbar title come from the launching
 * intent, and the send button posts the typed text. initToolbar shows the title that getIntent
 * read. Empty text is refused with a toast. Otherwise the message goes out through the shared API
 * with the signed-in member's id and token, and the screen closes when the request succeeds.
 */
package com.nornevo.jinshang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseActivity;
import com.nornevo.jinshang.bean.SentBean;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.net.RxSchedulers;
import com.nornevo.jinshang.net.callback.RxObserver;
import com.nornevo.jinshang.utils.ToastUtils;

/**
 * 回复会话消息
 */
public class SendMsgActivity extends BaseActivity {

    @BindView(R.id.edit_message)
    EditText mEditMessage;

    private int chatId;
    private String title;

    @Override
    protected boolean initToolbar() {
        mTvTitle.setText(title);
        return true;
    }

    @Override
    protected void getIntent(Intent intent) {
        // A missing extra leaves chatId at -1, which would be sent as the string "-1".
        chatId = intent.getIntExtra("chatId", -1);
        title = intent.getStringExtra("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_msg;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected boolean registerEvent() {
        return false;
    }

    @OnClick(R.id.btn_send)
    void onSend() {
        // Trimming first makes text of only spaces count as empty.
        String content = mEditMessage.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showToast("请输入消息内容");
            return;
        }
        // Only the chat id and the content are filled; the other text parameters go as empty
        // strings.
        RxRetrofitHelper.getInstance().Api()
                .sendMessage(String.valueOf(chatId), "", "", content, "",
                        App.getUserBean().getMember_id(), App.getUserBean().getMember_token())
                .compose(RxSchedulers.<SentBean>io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object obj) {
                        ToastUtils.showToast("发送成功！");
                        finish();
                    }
                });
    }
}
