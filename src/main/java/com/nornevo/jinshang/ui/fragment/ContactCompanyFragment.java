/*
 * Lets the user pick a company and one of its members, type a message, attach uploaded images and
 * send it, then opens the chat screen for the returned chat. On start it loads page 1 of companies
 * with size 10 and preselects the first; picking a company loads its members and preselects the
 * first member. Images come from the gallery or camera through the take-photo base class, are
 * uploaded with QiNiuHelper, and their full URLs are added to the ImageAdapter, whose entries are
 * comma-joined when sending.
 */
package com.nornevo.jinshang.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornevo.jinshang.R;
import com.nornevo.jinshang.base.BaseTakePhotoFragment;
import com.nornevo.jinshang.bean.CompanyListBean;
import com.nornevo.jinshang.bean.CompanyMembersListBean;
import com.nornevo.jinshang.bean.SentBean;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.helper.QiNiuHelper;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.net.RxSchedulers;
import com.nornevo.jinshang.net.callback.RxObserver;
import com.nornevo.jinshang.ui.activity.ChatActivity;
import com.nornevo.jinshang.ui.adapter.ImageAdapter;
import com.nornevo.jinshang.utils.ToastUtils;
import com.nornevo.jinshang.view.WheelOptionPicker;
import com.nornevo.jinshang.view.picker.WheelCallback;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactCompanyFragment extends BaseTakePhotoFragment {

    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.gridView)
    GridView mGridView;

    /**
     * Created in initViews with adding enabled; its getData supplies the image URLs to send.
     */
    ImageAdapter imageAdapter;

    CompanyMembersListBean companyMembersListBean;
    /**
     * Current contact: set to null whenever a member response arrives, then to the first member or
     * the picker's choice; checkValues requires it.
     */
    CompanyMembersListBean.CompanyMemberBean memberBean;
    CompanyListBean companyListBean;
    /**
     * Current company: the first listed company on load or the picker's choice; its id is sent and
     * its name passed to the chat screen.
     */
    CompanyListBean.ListBean companyBean;

    /**
     * Members of the selected company flattened across all groups, in the same order the member
     * picker shows them.
     */
    List<CompanyMembersListBean.CompanyMemberBean> memberBeanList = new ArrayList<>();

    @OnClick({R.id.btn_send, R.id.tvName, R.id.tv_company})
    void onClicked(View view){
        switch (view.getId()){
            case R.id.btn_send:
                sendMessage();
                break;
            case R.id.tvName:
                popMembers();
                break;
            case R.id.tv_company:
                popCompanies();
                break;
        }
    }

    /**
     * Picker positions map straight back to companyListBean.getList(), because the label list is
     * built from it in the same order.
     */
    private void popCompanies(){
        if(companyListBean == null||companyListBean.getList_count()==0){
            ToastUtils.showToast("没有公司相关数据！");
            return;
        }
        List<String> list = new ArrayList<>();
        for(CompanyListBean.ListBean companyBean : companyListBean.getList()){
            list.add(companyBean.getCompany());
        }

        new WheelOptionPicker(getActivity()).popSelections(list
                , new WheelCallback() {
                    @Override
                    public void onSelected(int position) {
                        CompanyListBean.ListBean company = companyListBean.getList().get(position);
                        companyBean = company;
                        tvCompany.setText(company.getCompany());
                        RxRetrofitHelper.getInstance().Api().companyMemberList(App.getUserBean().getMember_id()
                                , App.getUserBean().getMember_token(),company.getId())
                                .compose(RxSchedulers.<CompanyMembersListBean>io_main())
                                .subscribe(new RxObserver() {
                                    @Override
                                    protected void onSuccess(Object obj) {
                                        // The previous company's contact and members are cleared
                                        // first, so a stale member is never sent with the new
                                        // company, even when the response has no list.
                                        memberBean = null;
                                        memberBeanList.clear();
                                        tvName.setText("请选择联系人");
                                        if(obj instanceof CompanyMembersListBean){
                                            CompanyMembersListBean result = (CompanyMembersListBean) obj;
                                            if(result == null||result.getList() == null)
                                            {
                                                return;
                                            }
                                            companyMembersListBean = result;
                                            // Members arrive grouped; each group's items are
                                            // appended in order to form the one list the picker
                                            // offers.
                                            for(CompanyMembersListBean.ListBean listBean : result.getList()){
                                                for(CompanyMembersListBean.CompanyMemberBean memberBean : listBean.getItems()){
                                                    memberBeanList.add(memberBean);
                                                }
                                            }
                                            // The first member becomes the default contact, so
                                            // sending works without opening the member picker.
                                            if(memberBeanList.size()>0) {
                                                memberBean = memberBeanList.get(0);
                                                tvName.setText(memberBean.getRealname());
                                            }
                                        }else {
                                            ToastUtils.showToast("数据格式错误");
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Offers the current members by real name; the chosen index maps back to memberBeanList, which
     * is refilled only when a company's members load.
     */
    private void popMembers(){
        if(memberBeanList == null||memberBeanList.size()==0){
            ToastUtils.showToast("没有公司员工相关数据！");
            return;
        }
        List<String> list = new ArrayList<>();
        for(CompanyMembersListBean.CompanyMemberBean memberBean : memberBeanList){
            list.add(memberBean.getRealname());
        }

        new WheelOptionPicker(getActivity()).popSelections(list
                , new WheelCallback() {
                    @Override
                    public void onSelected(int position) {
                        CompanyMembersListBean.CompanyMemberBean member = memberBeanList.get(position);
                        memberBean = member;
                        tvName.setText(member.getRealname());
                    }
                });
    }

    /**
     * After validation, joins the image URLs into one string and posts the message with an empty
     * first argument, the company and member ids and the untrimmed text; on success it opens
     * ChatActivity with the contact name, company name and chat id.
     */
    private void sendMessage(){


        if(!checkValues()){
            return;
        }
        StringBuilder sb = new StringBuilder();
        for(String s  : imageAdapter.getData()){
                sb.append(s).append(",");
        }
        // Drops the trailing comma, e.g. "a,b," becomes "a,b"; with no images the builder is
        // empty, lastIndexOf gives -1 and an empty string is sent.
        int index = sb.lastIndexOf(",");
        if(index>0){
            sb.deleteCharAt(index);
        }

        RxRetrofitHelper.getInstance().Api()
                .sendMessage("",companyBean.getId(),memberBean.getId(),editMessage.getText().toString(),
                        sb.toString(),App.getUserBean().getMember_id(),App.getUserBean().getMember_token())
                .compose(RxSchedulers.<SentBean>io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object obj) {
                        // memberBean and companyBean are read again when the response arrives, so
                        // the intent carries the selection at that moment.
                        if(obj instanceof SentBean){
                            SentBean result = (SentBean) obj;
                            if(result.isSuccess()){
                                ToastUtils.showToast("发送成功！");
                                Intent intent = new Intent(getActivity(), ChatActivity.class);
                                intent.putExtra("userName", memberBean.getRealname());
                                intent.putExtra("company", companyBean.getCompany());
                                intent.putExtra("chatId", result.getChat_id());
                                startActivity(intent);
                            }else {
                                ToastUtils.showToast(result.getError_msg());
                            }
                        }else {
                            ToastUtils.showToast("数据格式错误");
                        }
                    }
                });
    }

    /**
     * Requires a company, a contact and non-blank text, toasting the first one missing;
     * whitespace-only text counts as empty, and images are optional.
     */
    private boolean checkValues(){
        if(companyBean == null){
            ToastUtils.showToast("请选择公司！");
            return false;
        }
        if(memberBean == null){
            ToastUtils.showToast("请选择联系人");
            return false;
        }
        if(editMessage.getText().toString().trim().length()==0){
            ToastUtils.showToast("请输入消息内容");
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_contact_company;
    }

    @Override
    protected boolean registerEvent() {
        return false;
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }

    /**
     * Starts the grid with only the placeholder, makes tapping it open the photo source dialog,
     * then loads the companies.
     */
    @Override
    protected void initViews(View rootView) {
        imageAdapter = new ImageAdapter(getActivity());
        imageAdapter.setCanAdd(true);
        mGridView.setAdapter(imageAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = imageAdapter.getItem(position);
                // Only the placeholder opens the dialog; taps on uploaded images do nothing here.
                if (imageAdapter.isAddIcon(url)) {
                    new MaterialDialog.Builder(mActivity).items(R.array.dialog_select_photo)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // A timestamp-named png in the external cache dir is the
                                    // camera target, its parent created if missing; the file is
                                    // built for both choices but used only by the capture path.
                                    File file = new File(mActivity.getExternalCacheDir(), System.currentTimeMillis() + ".png");
                                    if (!file.getParentFile().exists()) {
                                        file.getParentFile().mkdirs();
                                    }
                                    Uri imageUri = Uri.fromFile(file);
                                    // Index 0 opens the gallery and 1 the camera; any other index
                                    // does nothing.
                                    switch (which) {
                                        case 0:
                                            getTakePhoto().onPickFromGallery();
                                            break;
                                        case 1:
                                            getTakePhoto().onPickFromCapture(imageUri);
                                            break;
                                    }
                                }
                            }).show();
                }
            }
        });

        RxRetrofitHelper.getInstance().Api().companyList(App.getUserBean().getMember_id()
                , App.getUserBean().getMember_token(),1,10).compose(RxSchedulers.<CompanyListBean>io_main())
                .subscribe(new RxObserver() {
                    @Override
                    protected void onSuccess(Object obj) {
                        // The selection is reset before parsing, so a wrong-typed or list-less
                        // response leaves no company chosen.
                        companyBean = null;
                        tvCompany.setText("请选择公司");
                        if(obj instanceof CompanyListBean){
                            CompanyListBean result = (CompanyListBean) obj;
                            if(result == null||result.getList() == null)
                            {
                                return;
                            }
                            companyListBean = result;
                            // An empty list makes get(0) throw; the exception is caught and the
                            // label keeps its prompt.
                            try {
                                companyBean = companyListBean.getList().get(0);
                                tvCompany.setText(companyBean.getCompany());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtils.showToast("数据格式错误");
                        }
                    }
                });
    }

    /**
     * One indeterminate, non-cancelable progress dialog, created on the first upload and shown
     * again for later ones.
     */
    private MaterialDialog mProgress;
    @Override
    public void takeSuccess(TResult result) {
        if (mProgress == null)
            mProgress = new MaterialDialog.Builder(mActivity).content("上传图片中...").autoDismiss(false).cancelable(false)
                    .progress(true, 1).show();
        else
            mProgress.show();

        String picPath = result.getImage().getOriginalPath();
        QiNiuHelper.getInstance().uploadPhoto(picPath, "companyComm", new QiNiuHelper.UpCompletionHandlerImpl() {
            @Override
            protected void onSuccess(String url) {
                // The dialog is dismissed on both success and failure, so it never stays up after
                // an upload ends.
                mProgress.dismiss();
                imageAdapter.addData(QiNiuHelper.getInstance().getFullUrl(url));
            }
            @Override
            protected void onFail() {
                mProgress.dismiss();
                ToastUtils.showToast("上传图片失败");
            }
        });
    }

}
