/*
 * Draws the letters from top to bottom in equal cells whose height comes from the text size, and
 * maps touches back to those cells. onMeasure sizes the view from the widest letter and the letter
 * count, and onDraw centers each letter in its cell. onTouchEvent turns the touch y into a cell
 * index and keeps the last reported index in touchIndex, which is reset when the gesture ends.
 */
package ca.jalvabex.android.widgets.selectcountry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A column of group letters. Touching or sliding over it reports the letter under the finger, once per change.
 */
public class QuickIndexBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float cellHeight;

    private ArrayList<String> letters = new ArrayList<>();

    /**
     * -1 means no cell has been reported in the current gesture, so the first valid cell touched
     * always fires the listener.
     */
    private int touchIndex = -1;

    private LetterChangeListener letterChangeListener;

    public interface LetterChangeListener {
        void onLetterChange(String letter);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size is 12sp converted with the display metrics, so it follows the user's font
        // scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        // Cells are 1.6 times the text size: 12sp at a scaled density of 3 is 36px, giving 57.6px
        // per cell.
        cellHeight = paint.getTextSize() * 1.6f;
    }

    public void setLetterChangeListener(LetterChangeListener letterChangeListener) {
        this.letterChangeListener = letterChangeListener;
    }

    /**
     * The list is kept by reference and read again on each measure, draw and touch.
     */
    public void setLetters(ArrayList<String> letters) {
        this.letters = letters;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (String letter : letters) {
            width = Math.max(width, paint.measureText(letter));
        }
        // Width is the widest letter plus one cell height plus horizontal padding; height is one
        // cell per letter plus vertical padding. With three letters of 57.6px cells the height is
        // 172 plus padding, and resolveSize then applies the parent's spec.
        setMeasuredDimension(resolveSize((int) (width + cellHeight) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (cellHeight * letters.size()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is the horizontal center of the content area; with Align.CENTER, drawText centers
        // each letter on it.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // ascent is negative, so this baseline centers the glyph box within the cell: for ascent
        // -34, descent 9 and a 57.6px cell, (57.6 + 34 - 9) / 2 gives 41.3.
        float baseline = (cellHeight - paint.ascent() - paint.descent()) / 2f;
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), x, getPaddingTop() + i * cellHeight + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The cast truncates toward zero, so y = 130 with 10px padding gives 120 / 57.6,
                // or 2.08, which becomes index 2. A touch up to one cell above the first cell also
                // yields 0.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
                // An index outside the letters is ignored and touchIndex keeps its old value, so
                // sliding back onto the last reported cell fires nothing.
                if (index != touchIndex && index >= 0 && index < letters.size()) {
                    touchIndex = index;
                    if (letterChangeListener != null) {
                        letterChangeListener.onLetterChange(letters.get(index));
                    }
                }
                // Returning true on ACTION_DOWN is what makes the view receive the MOVE and UP
                // events that follow.
                return true;
            default:
                // Any other action, such as UP or CANCEL, clears the index, so the next gesture
                // reports a letter again even if it is the same one.
                touchIndex = -1;
                return true;
        }
    }
}
