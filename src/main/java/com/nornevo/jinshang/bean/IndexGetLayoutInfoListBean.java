package com.nornevo.jinshang.bean;

import java.util.List;

public class IndexGetLayoutInfoListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String cover;
        private String action;
        private BaseParamsBean params;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getAction() {
            return action;
        }

        public BaseParamsBean getParams() {
            return params;
        }

        public String getUrl() {
            return url;
        }
    }
}
