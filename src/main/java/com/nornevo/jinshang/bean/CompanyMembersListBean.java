/*
 * Members response nested two levels deep: the list holds groups, and each group's items hold
 * members with an id and a real name. To reach every member, callers must walk each group's items.
 */
package com.nornevo.jinshang.bean;

import java.util.List;

public class CompanyMembersListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<CompanyMemberBean> items;

        public List<CompanyMemberBean> getItems() {
            return items;
        }
    }

    public static class CompanyMemberBean {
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
