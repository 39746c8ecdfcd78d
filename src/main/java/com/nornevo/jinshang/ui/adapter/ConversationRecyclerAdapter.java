/*
 * Renders conversation entries as adapter_conversation rows in a RecyclerView, filling each row
 * from the item's member and company plus its last message time and summary.
 */
package com.nornevo.jinshang.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornevo.jinshang.R;
import com.nornevo.jinshang.bean.ConversationListBean;
import com.nornevo.jinshang.utils.GlideUtils;

import java.util.List;

public class ConversationRecyclerAdapter extends BaseQuickAdapter<ConversationListBean.ListBean,
        BaseViewHolder> {

    public ConversationRecyclerAdapter(@Nullable List<ConversationListBean.ListBean> data) {
        super(R.layout.adapter_conversation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationListBean.ListBean item) {
        // item_root is registered as a child click, so taps reach the host's child click listener
        // rather than the item click listener; the company name is wrapped in parentheses, and the
        // head image is loaded as a circle.
        helper.setText(R.id.tv_user_name, item.getMember().getRealname())
                .setText(R.id.tv_company, "(" + item.getCompany().getCompany() + ")")
                .setText(R.id.tv_time, item.getLast_message_at())
                .setText(R.id.tv_summary, item.getLast_message_summary())
                .addOnClickListener(R.id.item_root);
        ImageView headView = helper.getView(R.id.iv_user_head);
        GlideUtils.loadCircleImg(item.getMember().getHead_img(), headView);
    }

}
