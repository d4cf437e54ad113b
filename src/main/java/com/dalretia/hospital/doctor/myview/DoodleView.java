/*
 * Captures a handwritten signature. Touch events build one shared Path that onDraw strokes with a
 * fixed black paint with round caps, and saveBitmap renders that same Path onto a white bitmap and
 * writes it as a PNG. isSign turns true on the first finger movement, which also fires the
 * CallBackSignName listener once. reset clears both the path and the flag, so the listener can
 * fire again.
 */
package com.dalretia.hospital.doctor.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalretia.hospital.doctor.callback.CallBackSignName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能  手写签名板：用手指书写，可以清空、保存为图片
 */
public class DoodleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //所有笔画
    private final Path path = new Path();
    /**
     * Previous touch point, used as the control point of the next curve segment.
     */
    private float lastX;
    private float lastY;
    //是否写过
    private boolean isSign = false;
    private CallBackSignName callBackSignName;

    public DoodleView(Context context) {
        this(context, null);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * 开始书写时回调
     */
    public void setSignName(CallBackSignName callBackSignName) {
        this.callBackSignName = callBackSignName;
    }

    /**
     * @return 是否已签名
     */
    public boolean isSignView() {
        return isSign;
    }

    /**
     * 清空
     */
    public void reset() {
        path.reset();
        isSign = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps an enclosing scroller from taking over the stroke while the finger is
                // down; this is released again on UP or CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Curves through the previous point to the midpoint between the previous and
                // current points to smooth the stroke; for example, last (0,0) and now (10,4) end
                // the curve at (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                // A move, not a bare tap, marks the view as signed, and the callback fires only on
                // the false-to-true change.
                if (!isSign) {
                    isSign = true;
                    if (callBackSignName != null) {
                        callBackSignName.isSignName(true);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closes the last half-segment so the stroke ends at the lift point.
                path.lineTo(x, y);
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 把签名保存为 png 图片（白色背景）
     *
     * @param view 签名板
     * @return 图片路径
     */
    public String saveBitmap(DoodleView view) {
        // Clamps to 1 because Bitmap.createBitmap throws on a zero size, for example before
        // layout.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills white first so the PNG background is opaque.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(view.path, view.paint);
        // Falls back to the internal cache when external storage is unavailable and
        // getExternalCacheDir returns null.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        File file = new File(dir, "sign_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
