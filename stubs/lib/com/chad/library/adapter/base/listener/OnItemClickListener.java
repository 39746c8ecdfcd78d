/*
 * Stand-in for the unserved BaseRecyclerViewAdapterHelper (com.chad.library): told of a tap on a
 * row, with the adapter and the row's position.
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener extends SimpleClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, BaseViewHolder holder, int position, int x, int y) {
        onSimpleItemClick(adapter, holder.itemView, position);
    }
}
