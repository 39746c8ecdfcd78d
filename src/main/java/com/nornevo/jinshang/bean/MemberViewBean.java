/*
 * Profile response for one member: avatar, real name and mobile number under data, plus the
 * inherited status fields.
 */
package com.nornevo.jinshang.bean;

public class MemberViewBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String head_img;
        private String realname;
        private String mobile;

        public String getHead_img() {
            return head_img;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
