/*
 * Login response whose data holds the member id and token; App stores this inner DataBean as the
 * current user.
 */
package com.nornevo.jinshang.bean;

public class AuthLoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String member_id;
        private String member_token;

        public String getMember_id() {
            return member_id;
        }

        public String getMember_token() {
            return member_token;
        }
    }
}
