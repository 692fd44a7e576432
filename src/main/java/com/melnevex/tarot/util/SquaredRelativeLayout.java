/*
 * A RelativeLayout that can be forced square: a styleable boolean read once in the constructor
 * decides whether onMeasure passes the width spec in place of the height spec.
 */
package com.melnevex.tarot.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melnevex.tarot.R;

public class SquaredRelativeLayout extends RelativeLayout {

    public final Boolean squared;

    public SquaredRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SquaredRelativeLayout,
                0, 0);
        try {
            // Index 0 is the first attribute of the SquaredRelativeLayout styleable; it defaults
            // to false when unset.
            squared = a.getBoolean(0, false);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            a.recycle();
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When squared is true, the width spec is passed as the height spec, so height follows
        // width.
        if (squared) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
