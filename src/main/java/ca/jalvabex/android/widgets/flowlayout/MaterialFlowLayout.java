/*
 * Lays children out left to right in wrapped rows, with set gaps between rows and between items.
 * onMeasure walks the children in order and wraps a child onto a new row when it would pass the
 * right padding. It sets GONE on every child that would open a row past the minLines limit.
 * onLayout repeats the same wrap walk over the remaining children to place them, mirrors positions
 * for right-to-left layout and tags each child with its row index. After each layout, the
 * registered listeners learn the row count and whether any child is hidden.
 */
package ca.jalvabex.android.widgets.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import jalvabex.app.android.widgets.R;

public class MaterialFlowLayout extends ViewGroup {

    /**
     * Pixels; the gap is added below the lowest child placed so far, in both measure and layout.
     */
    private int lineSpacing;    //行间距
    /**
     * Pixels added after each child's end margin; it also counts in the width test of the next
     * child on the same row.
     */
    private int itemSpacing;    //item间距
    /**
     * Row limit used in onMeasure; Integer.MAX_VALUE, the attribute default, means no limit, and 1
     * is what isSingleLine tests for.
     */
    private int minLines;       //最小显示行数
    /**
     * Written only by onLayout: 0 with no children, otherwise the number of rows in the last
     * layout pass.
     */
    private int rowCount;       //行数

    private OnInvalidateFlowLayoutListener listener;
    private OnInvalidateFlowLayoutListener2 mListener2;

    public MaterialFlowLayout(Context context) {
        this(context, null);
    }

    public MaterialFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadFromAttributes(context,attrs);
    }

    public MaterialFlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadFromAttributes(context,attrs);
    }

    //加载自定义属性设置
    private void loadFromAttributes(Context context, AttributeSet attrs) {
        // Reads with default style attribute and resource both 0, so the defStyle arguments given
        // to the constructors do not reach these values.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaterialFlowLayout, 0, 0);
        lineSpacing = typedArray.getDimensionPixelSize(R.styleable.MaterialFlowLayout_lineSpacing, 0);
        itemSpacing = typedArray.getDimensionPixelSize(R.styleable.MaterialFlowLayout_itemSpacing, 0);
        // singleLine wins over minLines when both are set; with neither, no row limit applies.
        if (typedArray.getBoolean(R.styleable.MaterialFlowLayout_singleLine,false)){
            minLines = 1; //最小显示行数（super）
        }else{
            minLines = typedArray.getInt(R.styleable.MaterialFlowLayout_minLines, Integer.MAX_VALUE);
        }
        typedArray.recycle();
    }

    protected int getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Only stores the value; it takes effect at the next measure and layout, which this setter
     * does not request.
     */
    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    protected int getItemSpacing() {
        return itemSpacing;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public boolean isSingleLine() {
        return minLines == 1;
    }

    /**
     * Unlike setSingleLineInvalidate, this neither shows hidden children nor requests layout, so
     * children hidden by an earlier, tighter limit stay GONE.
     */
    public void setSingleLine(boolean singleLine) {
        this.minLines = singleLine ? 1 : Integer.MAX_VALUE;
    }

    /**
     * 设置最小可显示行数
     * @param minLines
     * @param invalidate
     */
    public void setMinLines(int minLines, boolean invalidate) {
        this.minLines = minLines;
        if (!invalidate){
            return;
        }
        // Children hidden by an earlier measure would otherwise stay GONE and be skipped, so a
        // larger limit could never bring them back.
        setAllChildVisibility();//全部可见（让onMeasure重新计算）
        invalidate();
        // forceLayout marks this view dirty so the pass from requestLayout remeasures it even if
        // the parent's specs are unchanged.
        forceLayout();
        requestLayout();
    }

    public void setMinLines(int minLines) {
        setMinLines(minLines, true);
    }

    public int getMinLines() {
        return minLines;
    }

    public void setSingleLineInvalidate(boolean lines) {
        setMinLines(lines ? 1 : Integer.MAX_VALUE);
    }

    /**
     * all view show VISIBLE
     */
    private void setAllChildVisibility() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    /**
     * INVISIBLE and GONE children are both left out of the count.
     */
    public int getOnDisplayCount() {
        int count = 0;
        for (int i = 0;i < getChildCount();i++){
            View  child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) count++;
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        int widthUsed = paddingLeft;	//当前行已使用的宽度
        int heightUsed = paddingTop;	//当前行的顶部坐标

        //获得可以使用的最大横坐标
        int maxLineWidth = widthSize - getPaddingRight();

        int childCount = getChildCount();
        int lineWidthUsed = 0;
        int parentNeededWidth = 0, parentNeededHeight = paddingTop;
        MarginLayoutParams lp;
        int l, r;	//当前child 的 左右 边距
        int totalLines = 0;
        // Example with no padding or margins, width 300, itemSpacing 10 and children 100 wide:
        // widthUsed is 110 after the first child and 220 after the second. The third tests 220 +
        // 100 = 320 > 300 and wraps, but with minLines 1 it and every later child are hidden
        // instead.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == GONE)
                continue;

            // measureChild offers the children this layout's own specs less padding, not less
            // margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams params = child.getLayoutParams();
            if (params instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) params;
                l = lp.leftMargin;
                r = lp.rightMargin;
            } else {
                l = 0;
                r = 0;
            }

            // need a new line
            if (widthUsed + l + child.getMeasuredWidth() > maxLineWidth) {
                // totalLines counts rows opened beyond the first, so with minLines n the wrap that
                // would open row n + 1 hides the child; with the Integer.MAX_VALUE default the
                // limit is out of reach.
                if (totalLines >= minLines - 1) {
                    child.setVisibility(GONE);
                    widthUsed = maxLineWidth + 1; // later children wrap and are hidden too
                    continue;
                } else {
                    widthUsed = getPaddingLeft();	//新的一行 已使用的宽度就只有 左间距了
                    heightUsed = lineSpacing + parentNeededHeight; // 新的一行 从上一行最低的child底部加行间距开始
                }
                // Only a wrap that opens a new line is counted; a hidden child skips the rest of
                // the loop body.
                totalLines++;
            }

            // The right margin is left out here, so a row's width ends at the child's right edge.
            lineWidthUsed = widthUsed + l + child.getMeasuredWidth();//当前行的已使用宽度
            parentNeededHeight = Math.max(parentNeededHeight, heightUsed + child.getMeasuredHeight());	//已放置child的最大底部坐标
            parentNeededWidth = Math.max(parentNeededWidth, lineWidthUsed);
            widthUsed += l + r + child.getMeasuredWidth() + itemSpacing;	//重新计算当前行已使用的宽度
            // Only the last child's right margin joins the width, and only when that child reached
            // this point, since GONE and newly hidden children skip the rest of the loop.
            if (i == childCount - 1) {
                parentNeededWidth += r;	//最后一个child的话, 加上child的右边距
            }
        }

        parentNeededWidth += getPaddingRight();
        parentNeededHeight += getPaddingBottom();

        setMeasuredDimension(getMeasuredDimension(widthSize, widthMode, parentNeededWidth),
                getMeasuredDimension(heightSize, heightMode,parentNeededHeight));

    }

    /**
     * AT_MOST clamps the content size to the limit, EXACTLY ignores content, and UNSPECIFIED or
     * any other mode returns the content size; content 350 under AT_MOST 300 gives 300.
     */
    private static int getMeasuredDimension(int size, int mode, int childrenEdge) {
        switch (mode) {
            case MeasureSpec.AT_MOST:
                return Math.min(childrenEdge, size);
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.UNSPECIFIED:
            default:
                return childrenEdge;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // rowCount becomes 1 whenever there is any child, even if every child is GONE.
        if (getChildCount() == 0){
            rowCount = 0;
            return; //ignore
        }else {
            rowCount = 1;
        }

        // In RTL, positions are computed as if LTR from the start padding and then mirrored
        // against the full width in the layout call.
        boolean isRtl = ViewCompat.getLayoutDirection(MaterialFlowLayout.this) == ViewCompat.LAYOUT_DIRECTION_RTL;

        final int preSetPaddingLeft = isRtl ? getPaddingRight() : getPaddingLeft();
        int paddingRight = isRtl ? getPaddingLeft() : getPaddingRight();
        int paddingLeft = preSetPaddingLeft;
        int paddingTop = getPaddingTop();
        // maxRight is measured from the start edge, because the start and end paddings were
        // already swapped above for RTL.
        int maxRight = (r - l) - paddingRight;

        //x,y是当前确认child的左上角坐标
        int x = paddingLeft;
        int y = paddingTop;
        int cl = 0, cr = 0, cy = paddingTop, rowBottom = paddingTop;
        MarginLayoutParams lp;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children, including those hidden by onMeasure, are tagged -1 so getRowIndex
            // reports them as not shown.
            if (child.getVisibility() == GONE) {
                //for identifying the view row definitely
                child.setTag(R.id.row_index_key, -1);
                continue;
            }
            LayoutParams params = child.getLayoutParams();
            int ml = 0, mr = 0;
            if (params instanceof MarginLayoutParams) {
                lp = (MarginLayoutParams) params;
                ml = MarginLayoutParamsCompat.getMarginStart(lp);
                mr = MarginLayoutParamsCompat.getMarginEnd(lp);
            }
            // 当前child + 左margin 超出了允许使用的最大宽度--换行
            if (x + ml + child.getMeasuredWidth() > maxRight) {
                x = preSetPaddingLeft;
                y = lineSpacing + rowBottom;
                rowCount += 1;
            }
            // The tag is zero-based while rowCount is one-based.
            child.setTag(R.id.row_index_key, rowCount-1);

            cl = x + ml; //当前child的左坐标
            cr = cl + child.getMeasuredWidth();
            cy = child.getMeasuredHeight() + y;
            rowBottom = Math.max(rowBottom, cy);
            //布局
            if (isRtl) {
                // Mirror of cl..cr, since (r - l) - x - ml equals (r - l) - cl.
                child.layout((r - l) - cr, y, (r - l) - x - ml, cy);
            } else {
                child.layout(cl, y, cr, cy);
            }
            //重新确认x的值
            x += ml + mr + child.getMeasuredWidth() + itemSpacing;
        }

        // The deprecated listener fires once and is cleared after the first layout that sees it;
        // listener2 fires on every layout.
        if (listener != null) {
            listener.onInvalidate(shouldExpandFlow());
            listener = null;
        }

        if (mListener2 != null){
            mListener2.onInvalidated(rowCount,shouldExpandFlow());
        }
    }

    protected int getRowCount(){
        return rowCount;
    }

    /**
     * @param child
     * @return -1 if GONE or invalid child,identifier row indexes
     */
    public int getRowIndex(View child){
        // Tags are written only by onLayout, so a child that was never laid out also reads -1.
        Object indexViewFlagObj = child.getTag(R.id.row_index_key);
        return (indexViewFlagObj instanceof Integer) ?  (int)indexViewFlagObj : -1;
    }

    /**
     * True when any child is GONE, whether hidden by the minLines limit in onMeasure or set GONE
     * elsewhere, so it signals that some items may not be shown.
     */
    protected boolean shouldExpandFlow() {
        final int childCount = getChildCount();
        boolean expandFlow = false;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i).getVisibility() == View.GONE) {
                expandFlow = true;
                break;
            }
        }
        return expandFlow;
    }

    @Deprecated
    public void setOnInvalidateFlowLayoutListener(OnInvalidateFlowLayoutListener listener) {
        this.listener = listener;
    }

    public void setOnInvalidateFlowLayoutListener2(OnInvalidateFlowLayoutListener2 listener) {
        this.mListener2 = listener;
    }

    /**
     * @see {@link #setOnInvalidateFlowLayoutListener2}
     */
    @Deprecated
    public interface OnInvalidateFlowLayoutListener {
        void onInvalidate(boolean mayHaveMore);
    }

    public interface OnInvalidateFlowLayoutListener2 {
        void onInvalidated(int rowCount,boolean mayHaveMore);
    }

}
