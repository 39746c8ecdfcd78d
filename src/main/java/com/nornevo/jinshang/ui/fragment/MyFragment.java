/*
 * Shows the member profile screen: head image, name and phone, app version, cache size and a set
 * of menu rows. loginRefresh is the one place that matches the header to the login state. It runs
 * from initViews, after sign-out and whenever a LoginEvent arrives on the main thread. Tapping the
 * head image offers gallery or camera through the take-photo base class, whose takeSuccess
 * callback uploads the chosen picture and shows it once the server answers. Entries that need a
 * member first pass the nextOrLogin check, and one mProgress dialog is created on the first upload
 * and reused after that.
 */
package com.nornevo.jinshang.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseTakePhotoFragment;
import com.nornevo.jinshang.bean.BaseBean;
import com.nornevo.jinshang.bean.LoginEvent;
import com.nornevo.jinshang.bean.MemberViewBean;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.global.AppHelper;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.net.RxSchedulers;
import com.nornevo.jinshang.net.callback.RxObserver;
import com.nornevo.jinshang.utils.ApkUtils;
import com.nornevo.jinshang.utils.CacheUtils;
import com.nornevo.jinshang.utils.GlideUtils;
import com.nornevo.jinshang.utils.ToastUtils;
import com.jph.takephoto.model.TResult;

import java.io.File;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseTakePhotoFragment {

    @BindView(R.id.iv_user_head)
    ImageView mIvUserHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_item3_txt)
    TextView mTvItem3Txt;
    @BindView(R.id.tv_item4_txt)
    TextView mTvItem4Txt;
    @BindView(R.id.btn_sign_out)
    Button mBtnSignOut;


    /**
     * The blocking upload dialog. It stays null until the first takeSuccess, and later uploads
     * show the same instance again instead of building a new one.
     */
    private MaterialDialog mProgress;


    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my;
    }

    @Override
    protected void initViews(View view) {
        // Version and cache size are read once here, and only the clear-cache action later
        // overwrites the size label.
        mTvItem3Txt.setText(ApkUtils.getVersionName());
        mTvItem4Txt.setText(CacheUtils.getTotalCacheSize(mActivity));

        // Fills the header for the current login state as soon as the views are bound.
        loginRefresh();
    }

    @OnClick({R.id.iv_user_head, R.id.tv_user_name, R.id.ll_item_0, R.id.ll_item_1, R.id.ll_item_2, R.id.ll_item_3,
            R.id.ll_item_4, R.id.ll_item_5, R.id.btn_sign_out})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick arrives here, and the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.iv_user_head:
                // The photo chooser opens only when nextOrLogin returns true, which is also what
                // lets takeSuccess read App.getUserBean() for the upload.
                if (AppHelper.getInstance().nextOrLogin(mActivity)) {
                    new MaterialDialog.Builder(mActivity)
                            .items(R.array.dialog_select_photo)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // A timestamped file name in the external cache directory
                                    // gives each capture its own target, and the parent directory
                                    // is created first so the camera has somewhere to write.
                                    File file = new File(mActivity.getExternalCacheDir(), System.currentTimeMillis() + ".png");
                                    if (!file.getParentFile().exists()) {
                                        file.getParentFile().mkdirs();
                                    }
                                    Uri imageUri = Uri.fromFile(file);
                                    // which is the position in R.array.dialog_select_photo: 0
                                    // picks from the gallery and 1 captures to imageUri, so the
                                    // file built above is used only by the capture branch.
                                    switch (which) {
                                        case 0:
                                            getTakePhoto().onPickFromGallery();
                                            break;
                                        case 1:
                                            getTakePhoto().onPickFromCapture(imageUri);
                                            break;
                                    }
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_user_name:
                // Only the login check's side effect matters here, and its result is ignored.
                AppHelper.getInstance().nextOrLogin(mActivity);
                break;
            case R.id.ll_item_0:
                // Items 0 to 2 open the same history page with a different type parameter, each
                // behind the login check.
                if (AppHelper.getInstance().nextOrLogin(mActivity)) {
                    mStartActivity(AppHelper.getInstance()
                            .getAction2Intent(mActivity, "", null, "https://portal.example/web/subpages/my-history.html?type=advice&fromApp=yes"));
                }
                break;
            case R.id.ll_item_1:
                if (AppHelper.getInstance().nextOrLogin(mActivity)) {
                    mStartActivity(AppHelper.getInstance()
                            .getAction2Intent(mActivity, "", null, "https://portal.example/web/subpages/my-history.html?type=consult&fromApp=yes"));
                }
                break;
            case R.id.ll_item_2:
                if (AppHelper.getInstance().nextOrLogin(mActivity)) {
                    mStartActivity(AppHelper.getInstance()
                            .getAction2Intent(mActivity, "", null, "https://portal.example/web/subpages/my-history.html?type=report&fromApp=yes"));
                }
                break;
            case R.id.ll_item_4:
                new MaterialDialog.Builder(mActivity)
                        .content("确定清除缓存吗?")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                CacheUtils.clearAllCache(mActivity);
                                ToastUtils.showToast("清除成功");
                                // The label is set to a zero literal rather than calling
                                // getTotalCacheSize again after clearing.
                                mTvItem4Txt.setText("0K");
                            }
                        })
                        .negativeText("取消")
                        .show();
                break;
            case R.id.ll_item_5:
                // Unlike items 0 to 2, this page opens without a login check.
                mStartActivity(AppHelper.getInstance()
                        .getAction2Intent(mActivity, "", null, "https://portal.example/web/subpages/notice-detail.html?id=1&fromApp=yes"));
                break;

            case R.id.btn_sign_out:
                if (AppHelper.getInstance().nextOrLogin(mActivity)) {
                    // Drops the stored user bean and redraws through loginRefresh, which takes its
                    // logged-out branch when isLogin now reports false.
                    App.setUserBean(null);
                    ToastUtils.showToast("退出登录成功");
                    loginRefresh();
                }
                break;
        }
    }

    /**
     * Sets the button label from isLogin. Then it either fetches the member profile with the
     * stored id and token, or, when logged out, restores the default head drawable and blanks name
     * and phone. Each call issues a fresh request.
     */
    public void loginRefresh() {
        mBtnSignOut.setText(AppHelper.getInstance().isLogin() ? "退出登录" : "登录");
        if (AppHelper.getInstance().isLogin()) {
            RxRetrofitHelper.getInstance().Api()
                    .memberView(App.getUserBean().getMember_id(), App.getUserBean().getMember_token())
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxObserver() {
                        @Override
                        protected void onSuccess(Object o) {
                            // A response of another type shows a format-error toast. A
                            // MemberViewBean with null data is ignored without a message, and the
                            // previous header stays in place.
                            if (o instanceof MemberViewBean) {
                                MemberViewBean.DataBean memberViewBean = ((MemberViewBean) o).getData();
                                if (memberViewBean != null) {
                                    setUserView(memberViewBean);
                                }
                            } else {
                                ToastUtils.showToast("数据格式错误");
                            }
                        }
                    });
        } else {
            GlideUtils.loadCircleImg(R.drawable.ic_head, mIvUserHead);
            mTvUserName.setText("");
            mTvUserPhone.setText("");
        }
    }

    /**
     * Copies the profile fields straight into the header, and Glide loads the getHead_img value
     * into the circular head view.
     */
    private void setUserView(MemberViewBean.DataBean memberViewBean) {
        GlideUtils.loadCircleImg(memberViewBean.getHead_img(), mIvUserHead);
        mTvUserName.setText(memberViewBean.getRealname());
        mTvUserPhone.setText(memberViewBean.getMobile());
    }

    /**
     * Called by the take-photo base with the picked or captured image. It shows the blocking
     * dialog, wraps the original file path into a multipart part named "file" and uploads it with
     * the member id and token. The dialog goes up before the request so the user cannot interact
     * with the screen while the upload runs.
     */
    @Override
    public void takeSuccess(TResult result) {
        if (mProgress == null) {
            // autoDismiss(false) and cancelable(false) keep the dialog open until an observer
            // callback dismisses it, and progress(true, 1) makes it an indeterminate spinner.
            mProgress = new MaterialDialog.Builder(mActivity)
                    .content("上传身份证验证中...")
                    .autoDismiss(false)
                    .cancelable(false)
                    .progress(true, 1)
                    .show();
        } else {
            mProgress.show();
        }
        // Final so the observer can reuse the local path to show the new head without waiting for
        // a URL from the server.
        final String iconPath = result.getImage().getOriginalPath();
        ToastUtils.showToast(iconPath);
        MultipartBody.Part icon = RxRetrofitHelper.getInstance().transform(iconPath, "file");
        RxRetrofitHelper.getInstance().Api()
                .memberHeadUpload(App.getUserBean().getMember_id(), App.getUserBean().getMember_token(), icon)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // Any BaseBean counts as success here, and the displayed head comes from
                        // the local file, not from the response.
                        if (o instanceof BaseBean) {
                            GlideUtils.loadCircleImg(iconPath, mIvUserHead);
                        } else {
                            ToastUtils.showToast("数据格式错误");
                        }
                        // The dialog is dismissed on both success and failure, so it does not stay
                        // up after the request ends.
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    protected void onFail(String status, String msg) {
                        // Calling super keeps the base observer's failure handling, and the dialog
                        // is closed afterwards.
                        super.onFail(status, msg);
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }
                });
    }


    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so loginRefresh can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent msg) {
        loginRefresh();
    }
}
