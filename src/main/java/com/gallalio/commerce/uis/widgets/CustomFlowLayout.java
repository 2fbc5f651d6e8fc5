/*
 * Lays children left to right and wraps to a new row when the next child, with its margins, would
 * pass the width. Rows are separated by lineSpacing pixels. onMeasure and onLayout repeat the same
 * wrapping arithmetic, so a change to one must be mirrored in the other or rows will not fit the
 * measured height. The generateLayoutParams overrides make every child carry MarginLayoutParams,
 * which both passes cast to.
 */
package com.gallalio.commerce.uis.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.gallalio.commerce.R;

public class CustomFlowLayout extends ViewGroup {
    /**
     * Gap in pixels between rows. Assigning it directly does not request a new layout.
     */
    public int lineSpacing=30;

    /**
     * This constructor skips init, so the spacing stays at 30 px.
     */
    public CustomFlowLayout(Context context) {
        super(context);
    }

    public CustomFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);

    }

    private void init(AttributeSet attrs){
        TypedArray array=getContext().obtainStyledAttributes(attrs, R.styleable.CustomFlowLayout);
        // If the attribute is absent, the default of 30 px is kept.
        lineSpacing=array.getDimensionPixelSize(R.styleable.CustomFlowLayout_lineSpacing,lineSpacing);
        array.recycle();
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Wrapping the default means a child added without params still gets MarginLayoutParams
        // with zero margins.
        return new ViewGroup.MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the layout_margin attributes of children declared in XML.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childWidth;
        int childHeight;

        int selfWidth = right - left;//父容器的宽度
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        // childLeft is the x position for the next child, while lineWidth counts the row's used
        // width plus both paddings and is compared to the full width.
        int childLeft = paddingLeft;//记录每行子控件已布局的宽度
        int childTop = getPaddingTop();

        int lineWidth = paddingLeft + paddingRight;//开始是空行，宽度设为paddingLeft+paddingRight
        int lineHeight = 0;//记录每行的高度

        for (int j = 0; j < getChildCount(); j++) {
            View view = getChildAt(j);
            // Children marked GONE take no space and do not affect wrapping.
            if (view.getVisibility() == View.GONE) {
                continue;
            }

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            childWidth = marginLayoutParams.leftMargin + view.getMeasuredWidth() + marginLayoutParams.rightMargin;
            childHeight = marginLayoutParams.topMargin + view.getMeasuredHeight() + marginLayoutParams.bottomMargin;
            // For example, with width 300, padding 10 each side and children 100 wide with
            // margins, lineWidth goes 20, 120, 220. The third child would make it 320, so it wraps
            // to childLeft 10 and drops by the row height plus lineSpacing. A child wider than the
            // whole row still wraps, even as a row's first child, and starts lineSpacing lower.
            if (lineWidth + childWidth > selfWidth) {//单行加满了，换行布局
                //换行布局，初始化值
                childLeft = paddingLeft;
                childTop += lineHeight + lineSpacing;
                lineWidth = paddingLeft + paddingRight;
                lineHeight = 0;
            }
            //按照够前乘坐标布局子view
            view.layout(
                    childLeft + marginLayoutParams.leftMargin,
                    childTop + marginLayoutParams.topMargin,
                    childLeft + marginLayoutParams.leftMargin + view.getMeasuredWidth(),
                    childTop + marginLayoutParams.topMargin + view.getMeasuredHeight());
            // The row height is the tallest child including its vertical margins, and it is used
            // when the next wrap happens.
            lineHeight = lineHeight > childHeight ? lineHeight : childHeight;
            //计算左边坐标
            childLeft += childWidth;
            lineWidth += childWidth;
        }

    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);//父容器的宽度

        // With an exact height, the children are measured only so they have sizes in onLayout.
        // Rows that do not fit in heightSize are still laid out past the bottom.
        if (heightMode == MeasureSpec.EXACTLY) {//测量模式为精确值,如：match_parent, 100dp
            //子控件也需测量，否则布局时宽高为0
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            // The width is always the spec size, even when the width is wrap_content.
            setMeasuredDimension(selfWidth, heightSize);
        } else {//测量模式为wrap_content
            //实时的换行测量子控件的宽高
            int childWidth;
            int childHeight;

            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();

            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            //记录所有子控件的总高度
            int selfTotalHeight = paddingTop + paddingBottom;

            //被最后一行子控件的宽高
            int lastLineWidth = paddingLeft + paddingRight;
            int lastLineHeight = 0;

            for (int j = 0; j < getChildCount(); j++) {
                View view = getChildAt(j);

                if (view.getVisibility() == View.GONE) {
                    continue;
                }

                // measureChild uses the parent spec without subtracting the child's margins, so
                // margins are added only in the arithmetic below.
                measureChild(view, widthMeasureSpec, heightMeasureSpec);

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                //计算子控件的总宽高
                childWidth = marginLayoutParams.leftMargin + view.getMeasuredWidth() + marginLayoutParams.rightMargin;
                childHeight = marginLayoutParams.topMargin + view.getMeasuredHeight() + marginLayoutParams.bottomMargin;

                if (lastLineWidth + childWidth > selfWidth) {//换行
                    // A wrap adds the finished row's height and one lineSpacing, so n rows add n-1
                    // gaps.
                    selfTotalHeight += lastLineHeight + lineSpacing;

                    lastLineWidth = paddingLeft + paddingRight;
                    lastLineHeight = 0;
                }
                lastLineWidth += childWidth;
                lastLineHeight = lastLineHeight > childHeight ? lastLineHeight : childHeight;
            }
            // The last row is added after the loop. With no visible children, lastLineHeight is 0
            // and the height is just the vertical padding.
            selfTotalHeight += lastLineHeight;
            setMeasuredDimension(selfWidth, selfTotalHeight);
        }
    }
}
