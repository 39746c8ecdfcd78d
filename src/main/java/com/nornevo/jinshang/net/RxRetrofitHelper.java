/*
 * Builds one Retrofit ApiServer on first use, with Gson conversion and RxJava 2 call adapters. The
 * base URL comes from the jinshang.server system property when it is set, otherwise from
 * Api.baseUrl.
 */
package com.nornevo.jinshang.net;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit客户端, 接口域名可由系统属性 jinshang.server 指定
 */
public class RxRetrofitHelper {

    /** 指定接口和七牛存储所在服务的系统属性, 如 http://127.0.0.1:8080/ */
    public static final String SERVER_PROPERTY = "jinshang.server";

    private static RxRetrofitHelper sInstance;

    private final ApiServer mApiServer;

    private RxRetrofitHelper() {
        // The property is read only when the singleton is first created, and Retrofit rejects a
        // base URL with a path that does not end in a slash.
        mApiServer = new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_PROPERTY, Api.baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiServer.class);
    }

    public static synchronized RxRetrofitHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RxRetrofitHelper();
        }
        return sInstance;
    }

    /**
     * Returns the same ApiServer on every call; all requests share one Retrofit setup.
     */
    public ApiServer Api() {
        return mApiServer;
    }

    /**
     * 文件转为表单上传的part
     */
    public MultipartBody.Part transform(String path, String partName) {
        File file = new File(path);
        // The part is sent with a generic image type whatever the file's real format, and its file
        // name is the last path segment, for example /sdcard/a.png gives a.png.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
