/*
 * Shows two tabs, one for contacting companies and one for the user's own messages. It uses a
 * FragmentTabHost, which creates each fragment from its class into the realContent container. Each
 * tab's label is a custom indicator inflated from tab_indicator.
 */
package com.nornevo.jinshang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseActivity;
import com.nornevo.jinshang.ui.fragment.ContactCompanyFragment;
import com.nornevo.jinshang.ui.fragment.MyMessagesFragment;

public class CompanyCommActivity extends BaseActivity {

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    @Override
    protected boolean initToolbar() {
        mTvTitle.setText(R.string.titleCompanyComm);
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // setup must run before addTab, because the tab host needs the fragment manager and
        // container id before it can attach fragments.
        mTabHost.setup(getBaseContext(), getSupportFragmentManager(), R.id.realContent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.addTab(createTab("联系企业"), ContactCompanyFragment.class, null);
        // The label text also becomes the tab tag, which FragmentTabHost uses to name the
        // fragment, so the two texts must stay distinct.
        mTabHost.addTab(createTab("我的消息"), MyMessagesFragment.class, null);
    }

    /**
     * 设置tab标签样式
     *
     * @param txt 文字
     * @return
     */
    private TabHost.TabSpec createTab(String txt) {
        LayoutInflater inflater = LayoutInflater.from(getBaseContext());
        TabHost.TabSpec spec = mTabHost.newTabSpec(txt);
        // The indicator is inflated without a parent; the tab widget attaches it when the tab is
        // added.
        View indicator = inflater.inflate(R.layout.tab_indicator, null);
        TextView textView = indicator.findViewById(R.id.tvName);
        textView.setText(txt);
        spec.setIndicator(indicator);
        return spec;
    }
    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_comm;
    }

    @Override
    protected boolean registerEvent() {
        return false;
    }
}
