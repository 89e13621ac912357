package com.github.jlmd.animatedcircleloadingview;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the AnimatedCircleLoadingView library, not served here: a circle showing the percent.
 */
public class AnimatedCircleLoadingView extends TextView {

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0xFFFFCDD2);
        setBackground(circle);
        setGravity(Gravity.CENTER);
    }

    /**
     * Only sets plain text; the library's view draws and animates its circle instead.
     */
    public void setPercent(int percent) {
        setText(percent + "%");
    }
}
