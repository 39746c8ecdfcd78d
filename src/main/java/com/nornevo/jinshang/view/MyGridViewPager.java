/*
 * Splits a flat list into pages of horizontalCount times verticalCount items and shows each page
 * as a grid RecyclerView inside this ViewPager. setGridData stores the counts, then builds a fresh
 * adapter that slices the list right away. Each page's RecyclerView is created on its first visit
 * and handed, with its slice, to the caller's listener, which must attach the RecyclerView
 * adapter. Pages are never destroyed, so the listener runs once per page for the life of that
 * adapter.
 */
package com.nornevo.jinshang.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义GridViewPager，实现网格布局加ViewPager的功能
 * (1)调用setGridData()
 * (2)通过onGridLayoutItemListener对RecyclerView进行初始化，设置adapter
 * (3)把需要显示的数据传入
 */
public class MyGridViewPager extends ViewPager {

    /**
     * The five-argument setGridData replaces both counts, and later three-argument calls reuse
     * them.
     */
    private int mHorizontalCount = 4; //设置默认每行4个子项
    private int mVerticalCount = 2; //设置默认每列2个子项

    public MyGridViewPager(@NonNull Context context) {
        super(context);
    }

    public MyGridViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridData(Context context, List dataList, OnGridLayoutItemListener onGridLayoutItemListener){
        setGridData(context, dataList, onGridLayoutItemListener, mHorizontalCount, mVerticalCount);
    }

    public void setGridData(Context context, List dataList, OnGridLayoutItemListener onGridLayoutItemListener, int horizontalCount, int verticalCount) {
        mHorizontalCount = horizontalCount;
        mVerticalCount = verticalCount;
        // A new adapter is built on every call, so earlier pages and their RecyclerViews go away
        // with the old adapter.
        setAdapter(new GridViewPagerAdapter(context, dataList, onGridLayoutItemListener, mHorizontalCount, mVerticalCount));
    }

    public interface OnGridLayoutItemListener{
        /**
         * 通过该方法对RecyclerView进行初始化，调用setAdapter()，系统无法识别传入何种类型的数据
         * @param recyclerView
         * @param dataList
         */
        void onInitRecyclerView(RecyclerView recyclerView, List<Object> dataList);
    }

    public class GridViewPagerAdapter extends PagerAdapter{

        private Context mContext = null;
        private List<List<Object>> mList = null;
        private SparseArray<View> mViewList = new SparseArray<>();
        private OnGridLayoutItemListener mOnGridLayoutItem = null;
        private int mHorizontalCount;
        /**
         * Only the product with mHorizontalCount affects slicing; the grid has mHorizontalCount
         * columns and as many rows as its slice needs.
         */
        private int mVerticalCount;

        private GridViewPagerAdapter(Context context, List dataList, OnGridLayoutItemListener onGridLayoutItem, int horizontalCount, int verticalCount) {
            mContext = context;
            mOnGridLayoutItem = onGridLayoutItem;
            mHorizontalCount = horizontalCount;
            mVerticalCount = verticalCount;
            initList(dataList);
        }

        /**
         * 初始化传入数据
         * @param dataList
         */
        private void initList(List dataList) {
            // With the default 4 by 2, a page holds 8 items, so 19 items give pages of 8, 8 and 3.
            // Pages close at i = 7 and 15 by the modulo test, and at i = 18 because it is the last
            // item. With 16 items the last close comes at i = 15 and no empty page follows; an
            // empty list gives no pages. A zero count makes the modulo divide by zero and throw.
            if (mList == null){
                mList = new ArrayList<>();
                List<Object> objectList = new ArrayList<>();
                for (int i=0; i<dataList.size(); i++){
                    objectList.add(dataList.get(i));
                    if ((i+1) % (mHorizontalCount * mVerticalCount) == 0){
                        mList.add(objectList);
                        objectList = new ArrayList<>();
                    }else {
                        if (i == dataList.size()-1){
                            mList.add(objectList);
                        }
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return mList == null || mList.size() == 0 ? 0 : mList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its RecyclerView itself.
            return view == object;
        }

        //在这里实现view的创建，可以在这里对view进行一些属性设置
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (mOnGridLayoutItem != null){
                if (mViewList.get(position) == null){
                    RecyclerView recyclerView = new RecyclerView(mContext);
                    // Vertical scrolling is turned off, so each page shows a fixed grid and does
                    // not scroll even if its rows overflow.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, mHorizontalCount){
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // The listener must set the RecyclerView's adapter here; otherwise the page
                    // stays empty.
                    mOnGridLayoutItem.onInitRecyclerView(recyclerView, mList.get(position));
                    container.addView(recyclerView);
                    mViewList.put(position, recyclerView);
                    return recyclerView;
                }else {
                    return mViewList.get(position);
                }
            }else {
                return super.instantiateItem(container, position);
            }
        }

        //页面保留在mViewList中，不做销毁
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }
}
