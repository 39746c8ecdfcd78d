package com.nornevo.jinshang.bean;

/**
 * 登录成功后刷新界面的事件
 */
public class LoginEvent {
}
