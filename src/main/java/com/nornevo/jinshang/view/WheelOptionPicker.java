/*
 * Pops up a full-screen wheel chooser over an Activity. The list of strings fills the WheelPicker
 * inside layout wheel_option. Cancel just closes the window, while confirm passes the wheel's
 * current index to the callback before closing. Each popSelections call inflates and shows a fresh
 * popup, and the second overload also preselects an index.
 */
package com.nornevo.jinshang.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nornevo.jinshang.R;
import com.nornevo.jinshang.view.picker.WheelCallback;
import com.nornevo.jinshang.view.picker.WheelPicker;

import java.util.List;

public class WheelOptionPicker {
    private Activity mActivity;
    public WheelOptionPicker(Activity activity){
        mActivity = activity;
    }
    public void popSelections(List<String>list,WheelCallback callback){
        // The first child of the content frame is the Activity's root view, used only to give
        // showAtLocation a window to attach to; the Activity must already have its content set and
        // be showing.
        ViewGroup contentView = mActivity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.wheel_option,null);
        // Because it is focusable, the popup receives key events while it is shown.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);//布局的宽度，布局的高度，是否聚焦
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM,0,0);

        WheelPicker wheelPicker = view.findViewById(R.id.typeWheel);
        wheelPicker.setData(list);
        initEvents(popupWindow,callback);
    }

    public void popSelections(List<String>list,int position,WheelCallback callback){
        ViewGroup contentView = mActivity.findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.wheel_option,null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);//布局的宽度，布局的高度，是否聚焦
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAtLocation(rootView, Gravity.BOTTOM,0,0);
        WheelPicker wheelPicker = view.findViewById(R.id.typeWheel);
        wheelPicker.setData(list);
        wheelPicker.setSelectedItemPosition(position);
        wheelPicker.setSelectedItemPosition(position);
        initEvents(popupWindow,callback);
    }

    /**
     * Looks up the picker again from the popup's content view, which returns the same instance the
     * caller already filled.
     */
    private void initEvents(PopupWindow popWindow, WheelCallback callback) {
        WheelPicker wheelPicker = popWindow.getContentView().findViewById(R.id.typeWheel);
        popWindow.getContentView().findViewById(R.id.popCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.getContentView().findViewById(R.id.popConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the index into the list given to popSelections, not the string; a caller
                // that wants the text reads it with list.get.
                callback.onSelected(wheelPicker.getCurrentItemPosition());
                popWindow.dismiss();
            }
        });
    }

}
