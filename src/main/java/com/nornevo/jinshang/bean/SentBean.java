/*
 * Send response that returns the chat id as an integer.
 */
package com.nornevo.jinshang.bean;

public class SentBean extends BaseBean {
    private int chat_id;

    public int getChat_id() {
        return chat_id;
    }
}
