/*
 * Home layout response whose list sits at the top level, not under data as in the article list
 * whose entries it extends.
 */
package com.nornevo.jinshang.bean;

import java.util.List;

public class IndexGetLayoutInfoListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** 首页图标: 与文章一样带封面和跳转, 另有标题 */
    public static class ListBean extends IndexArticleListBean.DataBean.ListBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
