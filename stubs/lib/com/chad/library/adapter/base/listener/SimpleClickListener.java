/*
 * Stand-in for the unserved BaseRecyclerViewAdapterHelper (com.chad.library): turns a touch that
 * goes down and up on the same row of a RecyclerView into a tap at that point.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private View downChild;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downChild = child;
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && child != null && child == downChild) {
            BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(child);
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onTap((BaseQuickAdapter) rv.getAdapter(), holder, position,
                        (int) (e.getX() - child.getLeft()), (int) (e.getY() - child.getTop()));
            }
        }
        return false;
    }

    /** x, y: the tap inside the row */
    abstract void onTap(BaseQuickAdapter adapter, BaseViewHolder holder, int position, int x, int y);

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
