/*
 * Draws the ImageView's normal content clipped to the largest centred circle, whose diameter is
 * the shorter side of the view.
 */
package com.dalretia.hospital.doctor.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 功能  圆形图片（头像）
 */
public class HaiBaoRoundImg extends ImageView {

    private final Path clipPath = new Path();

    public HaiBaoRoundImg(Context context) {
        super(context);
    }

    public HaiBaoRoundImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before the view has a size there is no circle to clip to, so it draws unclipped.
        if (width > 0 && height > 0) {
            clipPath.reset();
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
            // save and restore keep the clip from affecting later drawing on the same canvas.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
