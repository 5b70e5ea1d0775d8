/*
 * Arranges its child views left to right in rows that wrap when the content width runs out, and
 * lets the user select one child by tapping it. onMeasure measures the children and groups them
 * into Row objects in the shared rows list. It also restyles each child from selectedIndex and
 * attaches a click handler. onLayout then positions children from that same list, so it relies on
 * a prior measure pass. A tap updates selectedIndex and the bound MainActivity, then requests
 * layout, and the measure pass that follows repaints every placed child.
 */
package com.mireren.offertools;

import app.util.ResourceUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.offer.ui.FlowLayoutListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局，支持自动换行，支持item水平和竖直方向间隔，支持单选子视图.
 */
public class CapacityFlowLayout extends ViewGroup {
    public int horizontalSpacing = 20;//item水平方向间隔
    public int verticalSpacing = 20;//item竖直方向间隔
    /**
     * Starts true; onLayout skips positioning while it is still true and the bounds are unchanged,
     * and clears it once a pass goes ahead.
     */
    public boolean needsLayout = true; //是否需要重绘
    /**
     * Running width of the row being filled in onMeasure, counting one horizontalSpacing after
     * each item already placed.
     */
    public int currentRowWidth = 0; //当前children行宽度
    public int availableWidth; //留给children用的宽度
    public final List<Row> rows = new ArrayList<Row>(); //children所有的行
    public Row currentRow = null; //当前行
    public int maxLines = Integer.MAX_VALUE; //最大行
    /**
     * Child index (GONE children included in the count) of the selected item, or -1 when nothing
     * is selected.
     */
    public int selectedIndex =-1;
    /**
     * Declares no methods; the click handler in onMeasure casts the registered listener to
     * FlowLayoutListener to reach its activity.
     */
    public interface ItemClickListener{
    }
    public ItemClickListener itemClickListener;


	public CapacityFlowLayout(Context context) {
		super(context);
	}
	
	/**
	 * 获取当前选中子视图的序号。
	 */
	public int getSelectIndex() {
		return selectedIndex;
	}
	
    /**
     * 设置子视图之间的水平间距。
     *
     * @param pixelValue 单位为像素
     */
    public void setHorizontalSpacing(int pixelValue) {
        if (horizontalSpacing != pixelValue) {
            horizontalSpacing = pixelValue;
            requestLayoutDeferred();
        }
    }
    
    public void setItemOnClickListener(ItemClickListener listener) {
    	itemClickListener=listener;
    }

    /**
     * 设置子视图最多能占多少行。
     *
     * @param value 最多行数
     */
    public void setMaxLines(int value) {
        if (maxLines != value) {
            maxLines = value;
            requestLayoutDeferred();
        }
    }

    /**
     * 设置子视图之间的竖直间距。
     *
     * @param pixelValue 单位像素
     */
    public void setVerticalSpacing(int pixelValue) {
        if (verticalSpacing != pixelValue) {
            verticalSpacing = pixelValue;
            requestLayoutDeferred();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for children after horizontal padding; recomputed on every measure and
        // compared against the running row width below.
        availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int sizeSpecWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeSpecHeight = MeasureSpec.getMode(heightMeasureSpec);

        rows.clear();//每次调用onMeasure时要重置行数据
        currentRow = new Row();
        currentRowWidth = 0;

        int childCount = getChildCount();
        boolean lastRowFull = false;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {//是否显示
                continue;
            }

            // An EXACTLY parent size becomes AT_MOST so children can wrap their content within it;
            // AT_MOST and UNSPECIFIED pass through with the padded size.
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth, sizeSpecWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : sizeSpecWidth);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(availableHeight, sizeSpecHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : sizeSpecHeight);

            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            if (currentRow == null) {
                currentRow = new Row();
            }

            int childWidth = child.getMeasuredWidth();
            currentRowWidth +=childWidth;

            
            // Example with availableWidth 300 and spacing 20: widths 140 and 140 give 140, then
            // 300, which still fits; adding the spacing makes 320, which closes the row.
            if (currentRowWidth <= availableWidth) {//不超宽度
                currentRow.addItem(child);//加入到当前行
                currentRowWidth += horizontalSpacing;
                if (currentRowWidth >= availableWidth) {//单行排不下再创建一行
                    int currentRowCount = rows.size();
                    // When the line limit is reached, the loop still styles this child and then
                    // stops through lastRowFull.
                    if (!this.startNewRow()) {//超过最大行了
                        lastRowFull = true;
                    }
                }
            } else {
                // A child wider than the whole row gets a row to itself if the current row is
                // empty; otherwise the current row is closed and the child starts the next one.
                int currentRowCount = currentRow.getItemCount();
                if (currentRowCount == 0) {
                    currentRow.addItem(child);
                    if (!this.startNewRow()) { //超宽了
                        lastRowFull = true;
                    }
                } else {
                    int currentRowCount2 = rows.size();
                    // Hitting the line limit here stops at once, so this child and all later ones
                    // are not added to a row, styled or given a click handler.
                    if (!this.startNewRow()) {//超行了
                        break;
                    }
                    
                    currentRow.addItem(child);
                    // startNewRow reset the width to 0, so this restarts it at the child's width
                    // plus one spacing; widths 100, 100, 100 in 300 wrap the third child and leave
                    // 120.
                    currentRowWidth += childWidth + horizontalSpacing;
                }
            }
            
            // Styling runs on every measure pass, so a background set directly in the click
            // handler is replaced after the requested re-layout.
            if(i==selectedIndex) {
            	child.setBackgroundResource(R.drawable.rt_click_blue);
            	if(child instanceof TextView) {
            		((TextView)child).setTextColor(ResourceUtils.getColor(R.color.white));
            	}
            }else {
            	child.setBackgroundResource(R.drawable.rt_bg_gray);
            	if(child instanceof TextView) {
            		((TextView)child).setTextColor(ResourceUtils.getColor(R.color.text_normal));
            	}
            }
            
            
            final int index=i;
            // Each pass replaces the previous listener; index is captured per child so a tap
            // reports that child's position in the group.
            child.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the selected child again clears the selection to -1; either way the
					// activity's selectedChildIndex is updated and its confirm state refreshed.
					// The listener must be a FlowLayoutListener, or the cast throws.
					if (selectedIndex!=index) {
						selectedIndex=index;
						MainActivity act=((FlowLayoutListener)itemClickListener).activity;
						act.selectedChildIndex = selectedIndex;
						MainActivity.updateConfirmState( act,act.confirmButton);
						v.setBackgroundResource(R.drawable.rt_click);
					}else {
						selectedIndex=-1;
						MainActivity act=((FlowLayoutListener)itemClickListener).activity;
						act.selectedChildIndex = selectedIndex;
						MainActivity.updateConfirmState( act,act.confirmButton);
						v.setBackgroundResource(R.drawable.rt_bg_gray);
					}
					// The parent is this layout, so the request re-runs onMeasure, which restyles
					// all placed children from the new selectedIndex.
					v.getParent().requestLayout();
				}
			});
            // The child that filled the last allowed row is styled and made clickable before the
            // loop ends.
            if (lastRowFull) {
                break;
            }
        }

        //最后一行不满且数量大于0时，加入到rows
        if ((null != currentRow) && (currentRow.getItemCount() > 0) && !rows.contains(currentRow)) {
            rows.add(currentRow);
        }

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int rowsCount = rows.size();
        int selfHeight = 0;//根据每行的最大高度算出FlowLayout2的高度
        for (int i = 0; i < rowsCount; i++) {
            selfHeight += rows.get(i).maxItemHeight;
        }
        // Example: rows 40 and 50 high with spacing 20 and no padding give 40 + 50 + 20 = 110;
        // resolveSize then fits this to the height spec.
        selfHeight += Math.max(rowsCount - 1, 0) * verticalSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(selfWidth, ViewGroup.resolveSize(selfHeight, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (needsLayout && !changed) {
            return;
        }
        needsLayout = false;
        int left = getPaddingLeft();//这会是viewgroup中children的起始横坐标
        int top = getPaddingTop(); //这会是viewgroup中children的起始纵坐标
        // Only children held in rows are positioned; children cut off by maxLines in onMeasure are
        // not laid out here.
        int rowsCount = rows.size();
        for (int i = 0; i < rowsCount; i++) {//遍历每一行
            Row row = rows.get(i);
            int columnCount = row.getItemCount();

            // A multi-item row was built in onMeasure only while its widths plus gaps fitted
            // availableWidth, so a negative value comes only from a single oversized child.
            int extraWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight() - row.usedWidth - horizontalSpacing * (columnCount - 1);
            if (extraWidth >= 0) {//这一行的元素能摆得下
                int offsetXUnit = extraWidth / columnCount;

                int leftPadding=0;
                int leftOffset = left;
                for (int j = 0; j < columnCount; j++) {//遍历这一行中每个元素
                    View item = row.items.get(j);
                    int width = item.getMeasuredWidth();
                    int height = item.getMeasuredHeight();

                    // Centers the item vertically in its row, rounding half up: a 35px item in a
                    // 50px row starts 8px down (7.5 + 0.5).
                    int offset = (int) ((row.maxItemHeight - height) / 2.0 + 0.5);
                    int col = offset < 0 ? 0 : offset;//确定当前元素竖向起始坐标

                    width += leftPadding;
                    // Writes the width used for placement back into the child's layout params.
                    item.getLayoutParams().width = width;
                    item.layout(leftOffset, top + col, leftOffset + width, top + col + height);
                    if (item instanceof ImageView) {
                        // An ImageView is laid out again as a square whose side is its measured
                        // height, and the next item moves over by that height instead of its
                        // width.
                        item.layout(leftOffset, top + col, leftOffset + height, top + col + height);
                    }
                    // 图片按正方形占位
                    int cellWidth = item instanceof ImageView ? height : width;
                    leftOffset += cellWidth + horizontalSpacing;
                }
            } else if (columnCount == 1) {//单个元素>总宽度，排一行
                View item = row.items.get(0);
                // The oversized child is placed at its measured size from the left padding edge,
                // without vertical centering, so it can extend past the right padding.
                item.layout(left, top, left + item.getMeasuredWidth(), top + item.getMeasuredHeight());
            }
            top += row.maxItemHeight + verticalSpacing;
        }

    }

    /**
     * Holds the children of one line; usedWidth sums their measured widths without spacing, and
     * maxItemHeight tracks the tallest, which sets the line's height.
     */
    public class Row {
        public List<View> items;

        public int usedWidth; 
        public int maxItemHeight;

        public Row() {
            usedWidth = 0;
            maxItemHeight = 0;
            items = new ArrayList<View>();
        }

        public int getItemCount() {
            return items.size();
        }

        public void addItem(View item) {
            items.add(item);
            usedWidth += item.getMeasuredWidth();
            int itemHeight = item.getMeasuredHeight();
            maxItemHeight = maxItemHeight >= itemHeight ? maxItemHeight : itemHeight;
        }
    }

    /**
     * Always appends currentRow to rows. Only while fewer than maxLines rows exist does it open a
     * fresh row, reset the width and return true. With maxLines 2, the second call appends row two
     * and returns false, leaving currentRow pointing at that appended row.
     */
    public final boolean startNewRow() {
        rows.add(currentRow);
        if (rows.size() < maxLines) {
            currentRow = new Row();
            currentRowWidth = 0;
            return true;
        } else {//超过最大行了
            return false;
        }

    }

    /**
     * Defers the request to a Runnable handed to ResourceUtils.post instead of calling
     * requestLayout directly; the setters call it only when a value changes.
     */
    public final void requestLayoutDeferred() {
        ResourceUtils.post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }
}
