/*
 * Home article list nested under data. Each entry has a cover, an action naming the target screen,
 * params such as a title, and a url; AppHelper.getAction2Intent turns these into an Intent.
 */
package com.nornevo.jinshang.bean;

import java.util.List;

public class IndexArticleListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Also the parent of the home icon entry, so a change to these fields changes both.
         */
        public static class ListBean {
            private String cover;
            private String action;
            private BaseParamsBean params;
            private String url;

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
}
