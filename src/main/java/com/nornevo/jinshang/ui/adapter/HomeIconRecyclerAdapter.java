/*
 * Binds home-screen icon tiles, each showing a cover image and a title, from a list of untyped
 * items.
 */
package com.nornevo.jinshang.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nornevo.jinshang.R;
import com.nornevo.jinshang.bean.IndexGetLayoutInfoListBean;
import com.nornevo.jinshang.utils.GlideUtils;

import java.util.List;

public class HomeIconRecyclerAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public HomeIconRecyclerAdapter(@Nullable List<Object> data) {
        super(R.layout.adapter_home_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items are typed as Object, so the list may hold other beans too; anything that is not an
        // IndexGetLayoutInfoListBean.ListBean gets no binding at all.
        IndexGetLayoutInfoListBean.ListBean listBean = null;
        if (item instanceof IndexGetLayoutInfoListBean.ListBean){
            listBean = (IndexGetLayoutInfoListBean.ListBean) item;
            GlideUtils.loadImg(listBean.getCover(), helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_title, listBean.getTitle());
        }
    }

}
