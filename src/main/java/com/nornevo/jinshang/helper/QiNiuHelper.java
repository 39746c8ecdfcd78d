/*
 * Uploads a local file to Qiniu storage in two steps. It first asks the app server for an upload
 * token and key for the file's extension and folder, then hands the file, key and token to a
 * shared UploadManager. Results reach the caller only through UpCompletionHandlerImpl, which turns
 * Qiniu's completion into onSuccess with the key or into onFail. The same system property that
 * redirects the API also fixes the upload host and the public URL prefix.
 */
package com.nornevo.jinshang.helper;

import android.net.Uri;

import com.nornevo.jinshang.bean.FileUploadTokenBean;
import com.nornevo.jinshang.net.Api;
import com.nornevo.jinshang.net.RxRetrofitHelper;
import com.nornevo.jinshang.net.RxSchedulers;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.common.FixedZone;

import org.json.JSONObject;

import io.reactivex.observers.DisposableObserver;

/**
 * 七牛上传: 先向服务端取token和key, 再上传文件
 */
public class QiNiuHelper {

    private static QiNiuHelper sInstance;

    /**
     * Read once when the singleton is built; later changes to the property are not seen by this
     * instance.
     */
    private final String mServer = System.getProperty(RxRetrofitHelper.SERVER_PROPERTY);
    private UploadManager mUploadManager;

    public static synchronized QiNiuHelper getInstance() {
        if (sInstance == null) {
            sInstance = new QiNiuHelper();
        }
        return sInstance;
    }

    private UploadManager getUploadManager() {
        if (mUploadManager == null) {
            // Clears the SDK's record and upload collection flags before the first manager is
            // built.
            com.qiniu.android.collect.Config.isRecord = false;
            com.qiniu.android.collect.Config.isUpload = false;
            Configuration.Builder builder = new Configuration.Builder();
            if (mServer != null) {
                builder.zone(new FixedZone(new String[]{Uri.parse(mServer).getEncodedAuthority()}));
            }
            mUploadManager = new UploadManager(builder.build());
        }
        return mUploadManager;
    }

    /**
     * @param path    本地文件
     * @param folder  七牛文件夹
     * @param handler 成功时返回文件key
     */
    public void uploadPhoto(String path, String folder, UpCompletionHandlerImpl handler) {
        // Text after the last dot, so photo.jpg gives jpg; a path with no dot gives the whole
        // path, because lastIndexOf returns -1.
        String suffix = path.substring(path.lastIndexOf('.') + 1);
        RxRetrofitHelper.getInstance().Api().fileUploadToken(suffix, folder)
                .compose(RxSchedulers.<FileUploadTokenBean>io_main())
                .subscribe(new DisposableObserver<FileUploadTokenBean>() {
                    @Override
                    public void onNext(FileUploadTokenBean bean) {
                        // A success flag with missing data is treated as a failure as well.
                        if (bean.isSuccess() && bean.getData() != null) {
                            getUploadManager().put(path, bean.getData().getKey(), bean.getData().getToken(), handler, null);
                        } else {
                            handler.onFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.onFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** 文件key转为完整地址 */
    public String getFullUrl(String key) {
        return (mServer == null ? Api.baseQiNiuUrl : mServer + "cdn/") + key;
    }

    public abstract static class UpCompletionHandlerImpl implements UpCompletionHandler {

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            // Only a response that ResponseInfo reports as OK counts as success; any other status
            // goes to onFail.
            if (info.isOK()) {
                onSuccess(key);
            } else {
                onFail();
            }
        }

        protected abstract void onSuccess(String url);

        protected abstract void onFail();
    }
}
