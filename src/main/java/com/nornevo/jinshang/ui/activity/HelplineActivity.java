/*
 * Lists service phone numbers fetched from the server and lets the user open the dialer for one of
 * them. initViews first sets up the RecyclerView and a child-click listener, then requests the
 * list. The adapter is created only when a response with non-null data and a non-null list
 * arrives. Tapping the call icon in a row reads that row's bean from the adapter and dials its
 * number.
 */
package com.nornevo.jinshang.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseActivity;
import com.nornevo.jinshang.bean.IndexGetServicePhoneListBean;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.net.RxSchedulers;
import com.nornevo.jinshang.net.callback.RxObserver;
import com.nornevo.jinshang.ui.adapter.HelplineRecyclerAdapter;
import com.nornevo.jinshang.utils.ToastUtils;

import java.util.List;

public class HelplineActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @Override
    protected boolean initToolbar() {
        mTvTitle.setText("警企备忘录");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpline;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // The listener is attached before any adapter exists. It works with whichever adapter is
        // set later, reading the clicked row straight from the adapter's data at the given
        // position.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IndexGetServicePhoneListBean.DataBean.ListBean listBean = (IndexGetServicePhoneListBean.DataBean.ListBean) adapter.getData().get(position);

                // Only the call icon is handled; clicks on other child views of a row do nothing.
                switch (view.getId()) {
                    case R.id.iv_call:
                        callPhone(listBean.getNumber());
                        break;
                }
            }
        });
        // The list is requested once per creation, so it does not refresh on resume.
        RxRetrofitHelper.getInstance().Api().indexGetServicePhoneList()
                .compose(RxSchedulers.<IndexGetServicePhoneListBean>io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        if (data instanceof IndexGetServicePhoneListBean) {
                            IndexGetServicePhoneListBean indexGetServicePhoneListBean = (IndexGetServicePhoneListBean) data;
                            IndexGetServicePhoneListBean.DataBean dataBean = indexGetServicePhoneListBean.getData();
                            // A null data block or a null list leaves the screen empty with no
                            // toast. Only a response of the wrong type reports an error.
                            if (dataBean != null) {
                                List<IndexGetServicePhoneListBean.DataBean.ListBean> list = dataBean.getList();
                                if (list != null) {
                                    setHelplineRecyclerData(dataBean);
                                    return;
                                }
                            }
                        } else {
                            ToastUtils.showToast("数据格式错误");
                        }
                    }
                });
    }

    private void setHelplineRecyclerData(IndexGetServicePhoneListBean.DataBean dataBean) {

        List<IndexGetServicePhoneListBean.DataBean.ListBean> listBeans = dataBean.getList();
        mRecycler.setAdapter(new HelplineRecyclerAdapter(listBeans));
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; for
        // example "12345" becomes the URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        mStartActivity(intent);
    }

    @Override
    protected boolean registerEvent() {
        return false;
    }
}
