/*
 * Stand-in for the unserved BaseRecyclerViewAdapterHelper (com.chad.library): told of a tap on a
 * child that the row registered with addOnClickListener, with the adapter and the row's position.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, BaseViewHolder holder, int position, int x, int y) {
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child == null || !child.isShown()) {
                continue;
            }
            Rect bounds = new Rect(0, 0, child.getWidth(), child.getHeight());
            if (child != holder.itemView) {
                ((android.view.ViewGroup) holder.itemView).offsetDescendantRectToMyCoords(child, bounds);
            }
            if (bounds.contains(x, y)) {
                onSimpleItemChildClick(adapter, child, position);
                return;
            }
        }
    }
}
