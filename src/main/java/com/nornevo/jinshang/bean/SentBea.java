package com.nornevo.jinshang.bean;

public class SentBea extends BaseBean {
    private int chat_id;

    public int getChat_id() {
        return chat_id;
    }
}
