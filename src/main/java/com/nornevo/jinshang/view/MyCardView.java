/*
 * A CardView whose constructors all end by setting its elevation to 10 pixels; because this runs
 * after the superclass has read the XML attributes, it overrides any cardElevation set in a
 * layout.
 */
package com.nornevo.jinshang.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class MyCardView extends CardView {

    public MyCardView(@NonNull Context context) {
        super(context);
        init();
    }

    public MyCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setCardElevation(10);
    }
}
