/*
 * Chat message list. Each entry has a direction string, a sender summary shared with the
 * conversation list, a creation time string, text content, and a list of image strings that may be
 * empty or absent.
 */
package com.nornevo.jinshang.bean;

import java.util.List;

public class MessageListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String direction;
        private ConversationListBean.MemberBean member;
        private String created_at;
        private String content;
        private List<String> imgs;

        public String getDirection() {
            return direction;
        }

        public ConversationListBean.MemberBean getMember() {
            return member;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
