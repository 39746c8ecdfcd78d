package com.nornevo.jinshang.bean;

import java.util.List;

public class CompanyMembersListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<CompanyMemberBea> items;

        public List<CompanyMemberBea> getItems() {
            return items;
        }
    }

    public static class CompanyMemberBea {
        private String id;
        private String realname;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }
    }
}
