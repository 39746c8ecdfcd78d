/*
 * Company list response: a count given by the server plus the entries. The entry type, with id and
 * name, is also reused inside conversation entries.
 */
package com.nornevo.jinshang.bean;

import java.util.List;

public class CompanyListBean extends BaseBean {
    private int list_count;
    private List<ListBean> list;

    public int getList_count() {
        return list_count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String company;

        public String getId() {
            return id;
        }

        public String getCompany() {
            return company;
        }
    }
}
