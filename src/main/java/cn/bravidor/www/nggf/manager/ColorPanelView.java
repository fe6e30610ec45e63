/*
 * setColor stores the colour in the fill paint and invalidates the view. onDraw then fills the
 * whole view with that colour and strokes a grey outline over it. Until setColor is called, the
 * fill is Paint's default opaque black.
 */
package cn.bravidor.www.nggf.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A solid colour swatch with a thin grey border, so that white stays visible.
 */
public class ColorPanelView extends View {

    private final Paint fill = new Paint();
    private final Paint border = new Paint();

    public ColorPanelView(Context context) {
        this(context, null);
    }

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        fill.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), fill);
        // Inset by one pixel so the right and bottom edges of the stroke fall inside the view
        // instead of being clipped.
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, border);
    }
}
