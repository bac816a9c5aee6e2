/*
 * Draws one stroked circle in the ring colour, sized to the view's shorter side. The setters store
 * a colour and request a redraw.
 */
package branevel.com.lmzx_android_sdk_v10.widget.circleimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring; its ring and text colours follow the host's colour settings.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int roundProgressColor = Color.GRAY;
    private int textColor = Color.BLACK;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style makes drawCircle paint a ring rather than a disc.
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setRoundProgressColor(int color) {
        roundProgressColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For an 80 by 100 view, r is 40, the stroke is 5 wide, and a circle of radius 35 is
        // centred at 40, 50, so the stroke's outer edge at 37.5 stays inside the view.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStrokeWidth(r / 8);
        paint.setColor(roundProgressColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - r / 8, paint);
    }
}
