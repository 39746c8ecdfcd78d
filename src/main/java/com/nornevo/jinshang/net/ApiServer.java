package com.nornevo.jinshang.net;

import com.nornevo.jinshang.bean.AuthDetectIdcardBean;
import com.nornevo.jinshang.bean.AuthLoginBean;
import com.nornevo.jinshang.bean.BaseBean;
import com.nornevo.jinshang.bean.CompanyListBean;
import com.nornevo.jinshang.bean.CompanyMembersListBean;
import com.nornevo.jinshang.bean.ConversationListBean;
import com.nornevo.jinshang.bean.FileUploadTokenBean;
import com.nornevo.jinshang.bean.IndexArticleListBean;
import com.nornevo.jinshang.bean.IndexGetIndexViewBean;
import com.nornevo.jinshang.bean.IndexGetLayoutInfoListBean;
import com.nornevo.jinshang.bean.IndexGetServicePhoneListBean;
import com.nornevo.jinshang.bean.IndexWeatherBean;
import com.nornevo.jinshang.bean.MemberViewBean;
import com.nornevo.jinshang.bean.MessageListBean;
import com.nornevo.jinshang.bean.SentBean;
import com.nornevo.jinshang.bean.SystemCheckNewVersionBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 由于Retrofit需要将请求函数转换为Observable的特性
 * 所以我们需要定义一个接口
 */
public interface ApiServer {

 /****************************************************** 首页相关 *******************************************************/
    /** 获取首页信息 - 获取轮播图, 服务列表, 热门商家*/
    @GET(Api.INDEX_GET_INDEX_VIEW)
    Observable<IndexGetIndexViewBean> indexGetIndexView();

    /** 获取天气 */
    @GET(Api.INDEX_WEATHER)
    Observable<IndexWeatherBean> indexWeather();

    /**
     * 获取指定文章(政策, 公告等)列表
     * @param type_id 类型
     * @param flag 搜索部分
     * @param pn 页码
     * @param ps 每页大小
     * @return
     */
    @GET(Api.INDEX_ARTICLE_LIST)
    Observable<IndexArticleListBean> indexArticleList(
            @Query("type_id") String type_id,
            @Query("flag") String flag,
            @Query("pn") int pn,
            @Query("ps") int ps);

    /**
     * 获取联系电话列表
     */
    @GET(Api.INDEX_GET_SERVICE_PHONE_LIST)
    Observable<IndexGetServicePhoneListBean> indexGetServicePhoneList();

    /**
     * 按layout_id获取列表
     * @param layout_id
     * @param pn
     * @param ps
     * @return
     */
    @GET(Api.INDEX_GET_LAYOUT_INFO_LIST)
    Observable<IndexGetLayoutInfoListBean> indexGetLayoutInfoList(
            @Query("layout_id") String layout_id,
            @Query("pn") int pn,
            @Query("ps") int ps);

    /**
     * 上传 - 按类型获取七牛token
     * @param suffix 后缀
     * @param folder 文件夹
     * @return FileUploadTokenBean
     */
    @GET(Api.FILE_UPLOAD_TOKEN)
    Observable<FileUploadTokenBean> fileUploadToken(
            @Query("suffix") String suffix,
            @Query("folder") String folder);

/****************************************************** 系统相关 *******************************************************/
    /** 检查是否有新版本 */
    @GET(Api.SYSTEM_CHECK_NEW_VERSION)
    Observable<SystemCheckNewVersionBean> systemCheckNewVersion(@Query("current_version") String current_version);

/****************************************************** 用户相关 *******************************************************/

    /** 登录 */
    @FormUrlEncoded
    @POST(Api.AUTH_LOGIN)
    Observable<AuthLoginBean> authLogin(
            @Field("mobile") String mobile,
            @Field("validate_code") String validate_code
    );

    /**
     * 发送验证码
     * @param mobile 手机号
     * @param action
     * after_login
     * after_register
     * @return
     */
    @FormUrlEncoded
    @POST(Api.AUTH_VALIDATE_CODE)
    Observable<BaseBean> authValidateCode(
            @Field("mobile") String mobile,
            @Field("action") String action
    );

    /**
     * 检测身份证
     * @param url 地址
     * @return AuthDetectIdcardBean
     */
    @FormUrlEncoded
    @POST(Api.AUTH_DETECT_IDCARD)
    Observable<AuthDetectIdcardBean> authDetectIdcard(@Field("url") String url);

    /**
     * 用户注册
     * @param realname 真实姓名
     * @param company 公司
     * @param mobile 手机号
     * @param validate_code 验证码
     */
    @FormUrlEncoded
    @POST(Api.AUTH_REGISTER)
    Observable<AuthLoginBean> authRegister(
            @Field("mobile") String mobile,
            @Field("validate_code") String validate_code,
            @Field("realname") String realname,
            @Field("company") String company
    );

    /**
     * 获取会员信息
     * @param member_id
     * @param member_token
     * @return MemberViewBean
     */
    @GET(Api.MEMBER_VIEW)
    Observable<MemberViewBean> memberView(
            @Query("member_id") String member_id,
            @Query("member_token") String member_token
    );

    /**
     * 修改头像 - 上传图片文件流
     * @param member_id
     * @param member_token
     * @return
     */
    @Streaming
    @Multipart
    @POST(Api.MEMBER_HEAD_UPLOAD)
    Observable<BaseBean> memberHeadUpload(@Query("member_id") String member_id
            , @Query("member_token") String member_token
            , @Part MultipartBody.Part file);

    /**
     * 绑定推送
     * @param umeng_token
     * @param umeng_platform
     * @param member_id
     * @param member_token
     * @return
     */
    @FormUrlEncoded
    @POST(Api.BIND_UMENG_PUSH)
    Observable<BaseBean> bindPush(
            @Field("umeng_token") String umeng_token,
            @Field("umeng_platform") String umeng_platform,
            @Query("member_id") String member_id,
            @Query("member_token") String member_token
    );



/****************************************************** 企业相关 *******************************************************/

    /**
     * 获取全部企业分页列表
     * @param member_id
     * @param member_token
     * @param pn 页码
     * @param ps 每页大小
     * @return
     */
    @GET(Api.COMPANY_LIST)
    Observable<CompanyListBean> companyList(
            @Query("member_id") String member_id,
            @Query("member_token") String member_token,
            @Query("pn") int pn,
            @Query("ps") int ps
    );

    /**
     * 获取指定企业成员
     * @param member_id
     * @param member_token
     * @return
     */
    @GET(Api.COMPANY_MEMBERS)
    Observable<CompanyMembersListBean> companyMemberList(
            @Query("member_id") String member_id,
            @Query("member_token") String member_token,
            @Query("company_id") String company_id
    );



/****************************************************** 聊天相关 *******************************************************/
    /**
     * 查看已参与会话
     * @param member_id
     * @param member_token
     * @return
     */
    @GET(Api.MY_CONVERSATION)
    Observable<ConversationListBean> myConversations(
            @Query("member_id") String member_id,
            @Query("member_token") String member_token
    );

    /**
     * 查看会话消息列表
     * @param member_id
     * @param member_token
     * @param chat_id 会话id
     * @param pn
     * @param ps
     * @return
     */
    @GET(Api.MESSAGE_LIST)
    Observable<MessageListBean> chatMessage(
            @Query("member_id") String member_id,
            @Query("member_token") String member_token,
            @Query("chat_id") int chat_id,
            @Query("pn") int pn,
            @Query("ps") int ps
    );

    /**
     * 发送消息
     * @param chat_id
     * @param to_company_id
     * @param to_member_id
     * @param content
     * @param imgs
     * @param member_id
     * @param member_token
     * @return
     */
    @FormUrlEncoded
    @POST(Api.SEND_MESSAGE)
    Observable<SentBean> sendMessage(
            @Field("chat_id") String chat_id,
            @Field("to_company_id") String to_company_id,
            @Field("to_member_id") String to_member_id,
            @Field("content") String content,
            @Field("imgs") String imgs,
            @Query("member_id") String member_id,
            @Query("member_token") String member_token
    );
}
