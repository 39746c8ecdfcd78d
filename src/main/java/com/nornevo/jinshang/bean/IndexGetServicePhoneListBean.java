/*
 * Service phone directory nested under data. Each entry gives a unit name, a contact and a number,
 * all as strings, so numbers keep any leading zeros or separators the server sends.
 */
package com.nornevo.jinshang.bean;

import java.util.List;

public class IndexGetServicePhoneListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String unit_name;
            private String contact;
            private String number;

            public String getUnit_name() {
                return unit_name;
            }

            public String getContact() {
                return contact;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
