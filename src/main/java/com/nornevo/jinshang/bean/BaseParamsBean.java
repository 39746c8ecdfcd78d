/*
 * Extra parameters that come with a server action; AppHelper reads title for web pages.
 */
package com.nornevo.jinshang.bean;

/**
 * 跳转参数
 */
public class BaseParamsBean {
    public String title;
}
