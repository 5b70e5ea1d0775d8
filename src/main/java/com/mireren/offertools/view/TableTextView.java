/*
 * Text view that draws a table-cell border after its normal text. The border is four edge lines
 * set in from the right and bottom by borderInset, plus an extra horizontal line just above the
 * bottom edge. Both constructors take the line colour from a color resource.
 */
package com.mireren.offertools.view;

import com.mireren.offertools.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;

/**
 * 表格形式的TextView
 */
public class TableTextView extends AppCompatTextView{
    //画笔
    public Paint borderPaint = new Paint();
    //边框线相对于控件边缘的内缩距离
    public float borderInset = 0.05f;
    public TableTextView(Context context) {
        super(context);
        borderPaint.setColor(context.getResources().getColor(R.color.table_border));
    }
    public TableTextView(Context context,boolean isNum) {
        super(context);
        borderPaint.setColor(context.getResources().getColor(R.color.table_border));
        // isNum only triggers a redraw here, and the lines drawn are the same either way.
        if(isNum){
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, 0, this.getWidth()-borderInset, 0, borderPaint);//上面的横线
        canvas.drawLine(0, 0, 0, this.getHeight()-borderInset, borderPaint);//左面的竖线
        canvas.drawLine(this.getWidth()-borderInset, 0, this.getWidth()-borderInset, this.getHeight()-borderInset, borderPaint);//右面的竖线
        canvas.drawLine(0, this.getHeight()-borderInset, this.getWidth()-borderInset, this.getHeight()-borderInset,borderPaint);//下面的横线
        // With the default inset of 0.05, this line lies at height minus 0.1 pixels, just above
        // the bottom line at height minus 0.05.
        canvas.drawLine(0, this.getHeight()-borderInset*2, this.getWidth()-borderInset, this.getHeight()-borderInset*2,borderPaint);//书写意义的横线
    }
}
