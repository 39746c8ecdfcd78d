/*
 * Draws one indicator dot per ViewPager page in a centered horizontal row and keeps the current
 * page's dot selected. setPointData must run after the pager has its adapter. It reads the page
 * count once, adds the dots, selects the first one and registers a page listener that moves the
 * selection. Every dot shows the same drawable, so only its selected state tells them apart.
 */
package com.nornevo.jinshang.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nornevo.jinshang.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义网格ViewPager的指示点
 */
public class MyGridViewPagerPoint extends LinearLayout {

    private List<ImageView> imageList; //用于存储同样样式的ImageView的list
    /**
     * Index of the dot currently selected, so the next page change can clear it.
     */
    private int tempPosition; //用于存储上一个ImageView的位置

    public MyGridViewPagerPoint(Context context) {
        super(context);
    }

    public MyGridViewPagerPoint(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridViewPagerPoint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPointData(Context context, @DrawableRes int drawableId, int margin, ViewPager viewPager){
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null){
            throw new IllegalStateException("You must invoke setAdapter method first in ViewPager");
        }
        int count = adapter.getCount();
        // With no pages, no dots are added and no listener is registered.
        if (count <= 0){
            return;
        }
        //设置指示点横向显示
        setOrientation(HORIZONTAL);
        //设置指示点居中显示
        setGravity(Gravity.CENTER);
        imageList = new ArrayList<>();
        for (int i=0; i<count; i++){
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(drawableId);
            imageList.add(imageView);
            addView(imageView);
            // This is read only after addView, which gives the ImageView LinearLayout's default
            // wrap-content params; before that, getLayoutParams is null and copying it would fail.
            LayoutParams layoutParams = new LayoutParams(imageView.getLayoutParams());
            // The margin goes on both left and right, so adjacent dots end up 2 × margin apart.
            layoutParams.setMargins(margin, 0, margin, 0);
            imageView.setLayoutParams(layoutParams);
        }
        //初始化第一个item的位置
        tempPosition = 0;
        imageList.get(tempPosition).setSelected(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //某一个item被选中后，改变指示点
                LogUtils.i("111" + "   " + position + "   " + imageList.size());
                // The old dot is deselected before the new one is selected, so exactly one dot
                // stays selected; position indexes imageList directly because the dots were made
                // one per page.
                imageList.get(tempPosition).setSelected(false);
                imageList.get(position).setSelected(true);
                tempPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
