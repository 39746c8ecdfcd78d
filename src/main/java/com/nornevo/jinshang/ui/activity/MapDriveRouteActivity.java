/*
 * Screen with a destination field and a route button. A click hands the typed destination, in
 * driving mode, to whatever app handles google.navigation URIs.
 */
package com.nornevo.jinshang.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseActivity;
import com.nornevo.jinshang.utils.ToastUtils;

/**
 * 驾车路线: 把到目的地的驾车导航交给手机地图应用
 */
public class MapDriveRouteActivity extends BaseActivity {

    @BindView(R.id.et_destination)
    EditText mEtDestination;

    @Override
    protected boolean initToolbar() {
        mTvTitle.setText("驾车路线");
        return true;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_drive_route;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected boolean registerEvent() {
        // This screen needs no events, so it is never registered on EventBus.
        return false;
    }

    @OnClick(R.id.btn_route)
    void onRoute() {
        // Trimmed so that input made only of whitespace counts as empty and is rejected.
        String destination = mEtDestination.getText().toString().trim();
        if (destination.isEmpty()) {
            ToastUtils.showToast("请输入目的地");
            return;
        }
        // Uri.encode escapes spaces and reserved characters, for example West Lake becomes
        // West%20Lake, so the text cannot break the query; mode=d asks for driving directions.
        mStartActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + Uri.encode(destination) + "&mode=d")));
    }
}
