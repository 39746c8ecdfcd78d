/*
 * Lists the member's conversations and opens a chat for a tapped entry. initViews sets a vertical
 * list and installs the item-child click listener. It then requests the conversations with the
 * stored member id and token. The adapter is created only when that response arrives, so the list
 * stays empty until then.
 */
package com.nornevo.jinshang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseFragment;
import com.nornevo.jinshang.bean.ConversationListBean;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.net.RxSchedulers;
import com.nornevo.jinshang.net.callback.RxObserver;
import com.nornevo.jinshang.ui.activity.ChatActivity;
import com.nornevo.jinshang.ui.adapter.ConversationRecyclerAdapter;
import com.nornevo.jinshang.utils.ToastUtils;

public class MyMessagesFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Null until the conversation response arrives, and replaced by a new instance each time
     * initViews runs its request.
     */
    ConversationRecyclerAdapter conversationAdapter;


    @Override
    protected boolean registerEvent() {
        return false;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_message;
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // OnItemChildClickListener fires for child views the adapter registers as clickable, not
        // for whole-row taps, and position indexes the adapter's current data list.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ConversationListBean.ListBean datas = (ConversationListBean.ListBean) adapter.getData().get(position);

                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // ChatActivity receives the member's real name, the company name and the
                // conversation id under these keys.
                intent.putExtra("userName", datas.getMember().getRealname());
                intent.putExtra("company", datas.getCompany().getCompany());
                intent.putExtra("chatId", datas.getId());
                mStartActivity(intent);

            }
        });
        // Reads App.getUserBean() directly, so this fragment assumes a logged-in member when it is
        // shown.
        RxRetrofitHelper.getInstance().Api()
                .myConversations(App.getUserBean().getMember_id(), App.getUserBean().getMember_token())
                .compose(RxSchedulers.io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Any other response type only shows a format-error toast and leaves the
                        // list without an adapter.
                        if (o instanceof ConversationListBean) {
                            ConversationListBean data = (ConversationListBean) o;
                            conversationAdapter = new ConversationRecyclerAdapter(data.getList());
                            mRecyclerView.setAdapter(conversationAdapter);
                        } else {
                            ToastUtils.showToast("数据格式错误");
                        }
                    }
                });
    }

}
