/*
 * Clips an AppCompatImageView's drawing to a circle, or to a rectangle with four separately sized
 * corners, before the base class draws the image. Corner sizes and the circle flag come from XML
 * attributes. A loop reads them once during construction and hands each one to initCustomAttr,
 * which subclasses can extend. onLayout caches the view size in width and height, and onDraw reads
 * those values on every draw, so clipping uses the size from the last layout.
 */
package ca.jalvabex.android.widgets.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import jalvabex.app.android.image.R;

import java.util.Arrays;
import java.util.Collections;

public class SweetImageView extends AppCompatImageView {


    protected int topLeftRoundCorner;
    protected int topRightRoundCorner;
    protected int bottomLeftRoundCorner;
    protected int bottomRightRoundCorner;
    protected int roundCorner;
    protected float height;
    protected float width;
    protected Path path = new Path();
    protected Context context;
    /**
     * When true the circle clip is used and all corner sizes are ignored.
     */
    protected boolean isRound = false;//是否为圆形图片

    public SweetImageView(Context context) {
        super(context);
        // init is overridable and runs from the constructor, so a subclass override runs before
        // that subclass's own field initializers.
        init(context, null);
    }

    public SweetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SweetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     * @param context
     * @param attrs
     */
    protected void init(Context context, AttributeSet attrs) {
        this.context = context;
        initCustomAttrs(context, attrs);
    }

    /**
     * 初始化自定义参数
     * @param context
     * @param attrs
     */
    protected void initCustomAttrs(Context context, AttributeSet attrs) {
        // attrs is null for the one-argument constructor. The loop visits only attributes that
        // were actually specified, and the array is recycled afterwards because TypedArray
        // instances are pooled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SweetImageView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            initCustomAttr(attr, typedArray);
        }
        typedArray.recycle();
    }

    /**
     * 初始化自定义参数
     * @param attr
     * @param typedArray
     */
    protected void initCustomAttr(int attr, TypedArray typedArray) {
        if(attr == R.styleable.SweetImageView_topLeftRoundCorner) {
            topLeftRoundCorner = typedArray.getDimensionPixelSize(attr, topLeftRoundCorner);
        }else if(attr == R.styleable.SweetImageView_topRightRoundCorner) {
            topRightRoundCorner = typedArray.getDimensionPixelSize(attr, topRightRoundCorner);
        }else if(attr == R.styleable.SweetImageView_bottomLeftRoundCorner) {
            bottomLeftRoundCorner = typedArray.getDimensionPixelSize(attr, bottomLeftRoundCorner);
        }else if(attr == R.styleable.SweetImageView_bottomRightRoundCorner) {
            bottomRightRoundCorner = typedArray.getDimensionPixelSize(attr, bottomRightRoundCorner);
        }else if(attr == R.styleable.SweetImageView_roundCorner) {
            // roundCorner overwrites all four corners, so when both roundCorner and a single
            // corner are set, whichever the loop reaches later wins.
            roundCorner = typedArray.getDimensionPixelSize(attr, roundCorner);
            topLeftRoundCorner = roundCorner;
            topRightRoundCorner = roundCorner;
            bottomLeftRoundCorner = roundCorner;
            bottomRightRoundCorner = roundCorner;
        }else if(attr == R.styleable.SweetImageView_isRound) {
            isRound = typedArray.getBoolean(attr, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore bracket the clip so it limits only this view's own drawing, not
        // whatever is drawn on the canvas after it.
        canvas.save();
        //1.裁切圆形或圆角
        if(isRound) {
            drawRound(canvas);
        }else {
            clipRoundImage(canvas);
        }
        //2.画自己内容
        super.onDraw(canvas);
        //3.恢复
        canvas.restore();
    }

    /**
     * 裁切成圆形
     * @param canvas
     */
    private void drawRound(Canvas canvas) {
        path.reset();
        // The radius is half the shorter side and the circle is centred in the view with padding
        // ignored. For a 200 by 100 view the circle sits at (100, 50) with radius 50.
        float circleRound = Math.min((width / 2), (height / 2));
        path.addCircle(width / 2, height / 2, circleRound, Path.Direction.CCW);
        canvas.clipPath(path);
    }

    /**
     * 裁切圆角图片
     * @param canvas
     */
    protected void clipRoundImage(Canvas canvas) {
        // The outline is rebuilt on each draw, clockwise and inset by padding, with each quadTo
        // using the outer corner as its control point. For a 100 by 80 view with no padding and
        // all corners 10, it runs from (10, 0) to (90, 0), curves to (100, 10), goes down to (100,
        // 70), curves to (90, 80), goes across to (10, 80), curves to (0, 70), goes up to (0, 10)
        // and curves back to (10, 0).
        path.reset();
        // Unboxes the smallest of the four corner sizes.
        int smallestRound = (int) Collections.min(Arrays.asList(topLeftRoundCorner, topRightRoundCorner, bottomLeftRoundCorner, bottomRightRoundCorner));
        // Clipping is skipped while the view is narrower than the smallest corner or no taller
        // than it. This includes the 0 height seen before the first layout.
        if(width < smallestRound || height <= smallestRound) {
            return;
        }
        /*画一个封闭矩形，圆角空出来*/
        //移动到top_start
        path.moveTo(topLeftRoundCorner + getPaddingLeft(), getPaddingTop());
        //移动到top_end
        path.lineTo(width - topRightRoundCorner - getPaddingRight(), getPaddingTop());
        //移动到right_top
        path.quadTo(width - getPaddingRight(), getPaddingTop(), width - getPaddingRight(), topRightRoundCorner + getPaddingTop());
        //移动到right_bottom
        path.lineTo(width - getPaddingRight(), height - bottomRightRoundCorner - getPaddingBottom());
        //移动到bottom_end
        path.quadTo(width - getPaddingRight(), height - getPaddingBottom(), width - bottomRightRoundCorner - getPaddingRight(), height - getPaddingBottom());
        //移动到bottom_start
        path.lineTo(bottomLeftRoundCorner + getPaddingLeft(), height - getPaddingBottom());
        //移动到left_bottom
        path.quadTo(getPaddingLeft(), height - getPaddingBottom(), getPaddingLeft(), height - bottomLeftRoundCorner - getPaddingBottom());
        //移动到left_top
        path.lineTo(getPaddingLeft(), topLeftRoundCorner + getPaddingTop());
        //移动到top_start
        path.quadTo(getPaddingLeft(), getPaddingTop(), topLeftRoundCorner + getPaddingLeft(), getPaddingTop());
        //按四个圆角裁切
        canvas.clipPath(path);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored as floats so the halving in drawRound keeps fractions, for example 50.5 for a
        // width of 101. Before the first layout both stay 0.
        width = getWidth();
        height = getHeight();
    }
}
