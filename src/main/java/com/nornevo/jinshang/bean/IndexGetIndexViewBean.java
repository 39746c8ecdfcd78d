/*
 * Home summary response; the consulting-member total comes as a string and must be parsed before
 * any arithmetic.
 */
package com.nornevo.jinshang.bean;

public class IndexGetIndexViewBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_consult_member;

        public String getTotal_consult_member() {
            return total_consult_member;
        }
    }
}
