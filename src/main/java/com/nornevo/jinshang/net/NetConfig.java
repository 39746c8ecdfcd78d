package com.nornevo.jinshang.net;

/**
 * Retrofit相关配置
 */

public interface NetConfig {
    /**
     * 连接异常
     */
    int CONNECT_ERROR = 1001;

    /**
     * 连接超时
     */
    int CONNECT_TIMEOUT = 1002;

    /**
     * 解析错误
     */
    int PARSE_ERROR = 1003;

    /**
     * 未知错误
     */
    int UNKNOWN_ERROR = 1004;

    /**
     * 请求超时
     */
    int REQUEST_TIMEOUT = 1005;
}
