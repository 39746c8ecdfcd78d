/*
 * Gson fills these fields from response keys with the same names; a missing success key leaves it
 * false.
 */
package com.nornevo.jinshang.bean;

/**
 * 接口返回的公共部分
 */
public class BaseBean {
    private boolean success;
    private String error_code;
    private String error_msg;

    public boolean isSuccess() {
        return success;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
