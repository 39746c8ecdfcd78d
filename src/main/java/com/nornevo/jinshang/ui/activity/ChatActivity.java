/*
 * Shows the messages of one chat conversation and opens a reply screen. The chat id, and a title
 * built from the sender's name and company, come from the launching intent. Each time the screen
 * resumes, messages are fetched for that id with the stored member credentials and handed to the
 * list adapter. The reply button forwards the same id and title to SendMsgActivity.
 */
package com.nornevo.jinshang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseActivity;
import com.nornevo.jinshang.bean.MessageListBean;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.net.RxSchedulers;
import com.nornevo.jinshang.net.callback.RxObserver;
import com.nornevo.jinshang.ui.adapter.MessageAdapter;
import com.nornevo.jinshang.utils.ToastUtils;

public class ChatActivity extends BaseActivity {


    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Set only in getIntent, so the toolbar shows it only when that runs before initToolbar.
     */
    String title;
    int chatId;
    MessageAdapter messageAdapter;

    @Override
    protected boolean initToolbar() {
        mTvTitle.setText(title);
        return true;
    }

    @Override
    protected void getIntent(Intent intent) {
        String userName = intent.getStringExtra("userName");
        String company = intent.getStringExtra("company");
        // -1 stands for a missing chatId extra, and it is still sent in the request as is.
        chatId = intent.getIntExtra("chatId", -1);
        // For example, extras userName "A" and company "B" give "A(B)"; a missing extra is
        // concatenated as "null".
        title = userName+"("+company+")";

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        messageAdapter = new MessageAdapter(mActivity);
        listView.setAdapter(messageAdapter);
    }

    @Override
    protected boolean registerEvent() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than initViews refreshes the list each time the user comes
        // back, such as after replying. The constants 1 and 10 are always passed with the chat id.
        RxRetrofitHelper.getInstance().Api()
                .chatMessage(App.getUserBean().getMember_id(),
                        App.getUserBean().getMember_token(),
                        chatId, 1, 10)
                .compose(RxSchedulers.<MessageListBean>io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // A response of another type shows a parse-error toast and leaves the list
                        // untouched.
                        if (data instanceof MessageListBean) {
                            setMessageData(data);
                        } else {
                            ToastUtils.showToast("数据解析异常");
                        }
                    }
                });
    }

    private void setMessageData(Object data) {
        MessageListBean messageListBean = (MessageListBean) data;
        messageAdapter.setData(messageListBean.getList());
    }



    @OnClick({R.id.view_replay})
    void toReply(View view) {
        Intent intent = new Intent(mActivity, SendMsgActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("title", title);
        mStartActivity(intent);
    }

}
