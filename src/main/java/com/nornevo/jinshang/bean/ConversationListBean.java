/*
 * Conversation list response: each entry pairs an integer id with a member's name and avatar, and
 * with a company that reuses the company list entry type. It also carries the last message's time
 * and summary as strings.
 */
package com.nornevo.jinshang.bean;

import java.util.List;

public class ConversationListBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private MemberBean member;
        private CompanyListBean.ListBean company;
        private String last_message_at;
        private String last_message_summary;

        public int getId() {
            return id;
        }

        public MemberBean getMember() {
            return member;
        }

        public CompanyListBean.ListBean getCompany() {
            return company;
        }

        public String getLast_message_at() {
            return last_message_at;
        }

        public String getLast_message_summary() {
            return last_message_summary;
        }
    }

    /**
     * Member summary that message list entries reuse as well, so a field added here appears in
     * both responses.
     */
    public static class MemberBean {
        private String realname;
        private String head_img;

        public String getRealname() {
            return realname;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
