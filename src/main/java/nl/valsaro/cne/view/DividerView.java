/*
 * Draws one dashed line through the centre of the view, either horizontal or vertical. The
 * constructor builds a single stroke paint from the dash, gap, stroke width, colour and
 * orientation attributes, and onDraw reuses that paint on every pass.
 */
package nl.valsaro.cne.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nl.valsaro.cne.R;

public class DividerView extends View {

    /**
     * These are the orientation values that onDraw compares against; any value other than 0 draws
     * a vertical line.
     */
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;

    private Paint mPaint;
    private int orientation;


    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DividerView,
                0, 0);

        int dashHeight;
        int dashWidth;
        int strokeWidth;
        int color;
        try {
            // Attributes are read by their position in the styleable array. When an attribute is
            // absent, dashes and gaps default to 4 px and the stroke defaults to 1 px.
            dashHeight = a.getDimensionPixelSize(1, 4);
            dashWidth = a.getDimensionPixelSize(2, 4);
            strokeWidth = a.getDimensionPixelSize(3, 1);
            color = a.getColor(0, context.getResources().getColor(R.color.colorGrey));
            orientation = a.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            a.recycle();
        }

        mPaint = new Paint();
        setLayerType(LAYER_TYPE_SOFTWARE, mPaint);
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        // The interval array gives the on-length first and the off-length second, so the defaults
        // give 4 px of dash followed by 4 px of gap.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashHeight}, 0));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            // The line spans the full width at half the height, so a view 10 px tall strokes its
            // line at y = 5.
            float y = 0.5f * getHeight();
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        } else {
            float x = 0.5f * getWidth();
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }

    }
}
