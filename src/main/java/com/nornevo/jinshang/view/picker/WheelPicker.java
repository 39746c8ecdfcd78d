/*
 * A single-choice ListView of strings. setData replaces the adapter and checks the first row.
 * getCurrentItemPosition reports the checked row, not a scrolled or focused one.
 */
package com.nornevo.jinshang.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 单选列表: 点击一项即选中, 默认选中第一项
 */
public class WheelPicker extends ListView {

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setData(List<String> data) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, data));
        setSelectedItemPosition(0);
    }

    public void setSelectedItemPosition(int position) {
        setItemChecked(position, true);
        // setItemChecked marks the row, and setSelection scrolls it into view.
        setSelection(position);
    }

    public int getCurrentItemPosition() {
        return getCheckedItemPosition();
    }
}
