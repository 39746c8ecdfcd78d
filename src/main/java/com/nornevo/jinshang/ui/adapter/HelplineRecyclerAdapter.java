/*
 * Shows service phone entries as adapter_helpline rows, giving only the first row extra top
 * spacing and exposing the call icon as a clickable child for the host.
 */
package com.nornevo.jinshang.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornevo.jinshang.R;
import com.nornevo.jinshang.bean.IndexGetServicePhoneListBean;
import com.nornevo.jinshang.utils.ConvertUtils;

import java.util.List;

public class HelplineRecyclerAdapter extends BaseQuickAdapter<IndexGetServicePhoneListBean.DataBean.ListBean, BaseViewHolder> {

    public HelplineRecyclerAdapter(@Nullable List<IndexGetServicePhoneListBean.DataBean.ListBean> data) {
        super(R.layout.adapter_helpline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexGetServicePhoneListBean.DataBean.ListBean item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The margin is set on every bind, not only at position 0, because recycled views keep
        // their old layout params; without the else branch a reused first-row view would carry the
        // 20dp gap further down the list.
        if (helper.getAdapterPosition() == 0) {
            layoutParams.topMargin = ConvertUtils.dp2px(20);
        }else {
            layoutParams.topMargin = ConvertUtils.dp2px(0);
        }
        helper.itemView.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_desc, item.getContact())
                .setText(R.id.tv_number, item.getUnit_name())
                .addOnClickListener(R.id.iv_call);
    }

}
