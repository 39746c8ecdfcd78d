/*
 * Upload credentials: QiNiuHelper passes the key and the token from data to the upload manager's
 * put call.
 */
package com.nornevo.jinshang.bean;

public class FileUploadTokenBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String key;

        public String getToken() {
            return token;
        }

        public String getKey() {
            return key;
        }
    }
}
