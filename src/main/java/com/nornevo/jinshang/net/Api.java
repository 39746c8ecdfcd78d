/*
 * Central table of endpoint addresses: base hosts, relative request paths grouped by feature, and
 * full web page addresses. The relative paths appear inside the Retrofit annotations of ApiServer,
 * so they must stay compile-time constant Strings. The web page entries are absolute and are not
 * joined to baseUrl or baseH5Url here. One page address ends in an open query parameter, so
 * callers append the value.
 */
package com.nornevo.jinshang.net;

/**
 * 接口地址统一管理
 */
public interface Api {

    /** 接口域名 */
    String baseUrl = "https://app.example/";

    /** h5域名 */
    String baseH5Url = "https://app.example/";

    /** 七牛存储域名 */
    String baseQiNiuUrl = "https://cdn.app.example/";

// 首页相关
    String INDEX_GET_INDEX_VIEW = "/app/v1/index/getIndexView";
    /**
     * Each path starts with a slash, so Retrofit resolves it from the host root of baseUrl, and
     * any path segment added to baseUrl would be dropped.
     */
    String INDEX_WEATHER = "/app/v1/index/weather";
    String INDEX_ARTICLE_LIST = "/app/v1/index/articleList";
    String INDEX_GET_SERVICE_PHONE_LIST = "/app/v1/index/getServicePhoneList";
    String INDEX_GET_LAYOUT_INFO_LIST = "/app/v1/index/getLayoutInfoList";
// 系统相关
    String SYSTEM_CHECK_NEW_VERSION = "/app/v1/system/checkNewVersion";
// 用户相关
    String AUTH_LOGIN = "/app/v1/auth/login";
    /**
     * Posted as a form with the phone number and an action field; ApiServer lists after_login and
     * after_register as action values.
     */
    String AUTH_VALIDATE_CODE = "/app/v1/auth/validateCode";
    String AUTH_DETECT_IDCARD = "/app/v1/auth/detectIdcard";
    String AUTH_REGISTER = "/app/v1/auth/register";
    String MEMBER_VIEW = "/app/v1/member/view";
    /**
     * Sent as a streamed multipart POST, with member_id and member_token in the query string
     * rather than in the body.
     */
    String MEMBER_HEAD_UPLOAD = "/app/v1/member/headUpload";
    String BIND_UMENG_PUSH = "/app/v1/member/bindUmeng";
// 企业相关
    String COMPANY_LIST = "/app/v1/company/companyList";
    /**
     * Needs a company_id query in addition to the member credentials.
     */
    String COMPANY_MEMBERS = "/app/v1/company/allMemberList";
// 文件相关
    String UPLOAD_PIC = "/app/v1/file/uploadPic";
    /**
     * Returns an upload token chosen by the file suffix and target folder.
     */
    String FILE_UPLOAD_TOKEN = "/app/v1/file/uploadToken";
// 聊天相关
    String MESSAGE_LIST = "/app/v1/chat/messageList";
    String MY_CONVERSATION = "/app/v1/chat/myChatList";
    /**
     * Form POST whose chat, recipient, content and image fields go in the body, while member_id
     * and member_token go in the query.
     */
    String SEND_MESSAGE = "/app/v1/chat/sendMessage";

    /**
     * 公告
     */
    String H5_NOTICE = "https://app.example/web/subpages/notice.html";

    /**
     * 公告详情
     */
    String H5_NOTICE_DETAIL = "https://app.example/web/subpages/notice-detail.html?id=1&fromApp=yes";

    /**
     * 入会指南
     */
    String H5_GUIDE = "https://app.example/web/subpages/guide.html";

    /**
     * 投诉建议
     */
    String H5_ADVICE = "https://app.example/web/subpages/advice.html";

    /**
     * 公司文化 - 同仁之歌
     */
    String H5_TONGYI = "https://partner.example/jxj/index.php/Index/tongyi.shtml";

    /**
     * 公司文化 - 维风九表
     */
    String H5_WFJB = "https://partner.example/jxj/index.php/Index/wfjb.shtml";

    /**
     * 企业 - 我的咨询
     */
    String H5_MY_HISTORY = "https://app.example/web/subpages/my-history.html?type=";

    /**
     * 企业 - 针对企业留言的咨询输入页面
     */
    String H5_COMPANY_CONSULT = "https://app.example/web/subpages/company-contact.html";

    /**
     * 政策咨询
     */
    String H5_POLITIC_CONSULT = "https://app.example/web/subpages/politic-consult.html";

    /**
     * Unlike the other pages, this address uses plain http with a numeric host and is independent
     * of baseH5Url.
     */
    String H5_ACCEPT_HOME = "http://203.0.113.10/cqga-pub/accept/home";
}
