/*
 * Draws a scrollable column of adapter items and keeps its whole position in one float, scrollY,
 * where item i sits in the middle at i * itemHeight. onDraw derives each row's place from scrollY,
 * onTouchEvent shifts it while the finger moves, and on release settle animates it to the nearest
 * whole item and then reports getCurrentItem. In cyclic mode indexes wrap modulo the item count;
 * otherwise scrollY and indexes are clamped to the first and last item. A new touch or
 * setCurrentItem cancels a running settle, and a cancelled settle reports nothing.
 */
package com.zenretix.rentcar.datetimepicker.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zenretix.rentcar.datetimepicker.IPickerViewData;
import com.zenretix.rentcar.datetimepicker.OnItemSelectedListener;
import com.zenretix.rentcar.datetimepicker.adapter.WheelAdapter;

/**
 * One wheel of the date-time picker. It shows its adapter's items in a column, the selected one in
 * the middle between two divider lines. A drag turns it, a fling carries on and slows down, a tap
 * turns it to the item tapped; it always comes to rest on an item and then reports that item's
 * index to its OnItemSelectedListener. setCurrentItem moves it without a report.
 */
public class WheelView extends View {

    /**
     * FILL draws the divider lines across the whole width; WRAP spans the middle item's text plus
     * half an item height on each side.
     */
    public enum DividerType { FILL, WRAP }

    /**
     * Rows used both for the wanted height in onMeasure and for how many rows onDraw draws around
     * the middle.
     */
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6F;
    /**
     * Text size times lineSpacingMultiplier: 18sp at a scaled density of 2 is 36 px, times 1.6
     * gives 57.6 px.
     */
    private float itemHeight;
    private boolean cyclic;
    private boolean centerLabel = true;
    private String label;
    private int gravity = Gravity.CENTER;
    // Distance turned in pixels: item i is in the middle at i * itemHeight.
    private float scrollY;
    /**
     * lastY is the previous touch position, used for each move's delta; downY is where the press
     * began, used to tell a tap from a drag.
     */
    private float lastY, downY;
    /**
     * Obtained at the first event of a gesture and recycled at its end.
     */
    private VelocityTracker velocityTracker;
    /**
     * The running or last settle animation, kept so a touch or setCurrentItem can cancel it.
     */
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        itemHeight = textSize * lineSpacingMultiplier;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        int n = count();
        if (n == 0) {
            return 0;
        }
        // Rounds to the nearest item. With 12 items and scrollY at -2 items, i is -2, which cyclic
        // mode wraps to (-2 % 12 + 12) % 12 = 10 and non-cyclic mode clamps to 0.
        int i = Math.round(scrollY / itemHeight);
        return cyclic ? (i % n + n) % n : Math.max(0, Math.min(n - 1, i));
    }

    public void setCurrentItem(int index) {
        // Cancelling keeps a settle from overwriting scrollY afterwards and, through its cancelled
        // flag, from reporting.
        if (animator != null) {
            animator.cancel();
        }
        // The index is not clamped here; getCurrentItem clamps or wraps the reading, and in
        // non-cyclic mode onDraw skips rows outside the items.
        scrollY = index * itemHeight;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        paintDivider.setColor(dividerColor);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Keeps the same item in the middle: at item 3, going from 57.6 px to 36 px rows moves
        // scrollY from 172.8 to 108.
        int current = getCurrentItem();
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        // Both paints get the same text size in the constructor, so the centre paint's size stands
        // for every row.
        itemHeight = paintCenter.getTextSize() * lineSpacingMultiplier;
        scrollY = current * itemHeight;
        // The measured height is a multiple of itemHeight, so layout must run again.
        requestLayout();
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        paintOuter.setColor(textColorOut);
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenter.setColor(textColorCenter);
        invalidate();
    }

    /**
     * True shows the label only beside the middle item, false beside every item.
     */
    public void isCenterLabel(Boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    private String text(int index) {
        Object item = adapter.getItem(index);
        // Items that implement IPickerViewData supply their own text; any other item goes through
        // String.valueOf, which gives "null" for a null item.
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven item heights and lets resolveSize fit that to the parent's limit; the
        // width takes the parent's size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float centerY = getHeight() / 2f;
        float left = 0, right = getWidth();
        // WRAP needs an item to measure, so with no items the dividers stay full width.
        if (dividerType == DividerType.WRAP && n > 0) {
            float half = paintCenter.measureText(text(getCurrentItem())) / 2 + itemHeight / 2;
            left = getWidth() / 2f - half;
            right = getWidth() / 2f + half;
        }
        // The dividers sit half an item above and below the centre, framing the middle row.
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, paintDivider);
        // Starts one row beyond half the visible rows above the middle: with scrollY at 2.5 items,
        // floor gives 2, first is 2 - 3 - 1 = -2, and the loop draws rows -2 to 7.
        int first = (int) Math.floor(scrollY / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        // The n > 0 test in the loop condition means an empty wheel draws only its dividers.
        for (int i = first; i <= first + VISIBLE_ITEMS + 2 && n > 0; i++) {
            // Without cyclic, rows before the first or after the last item stay blank; with it,
            // the index below wraps so the column repeats.
            if (!cyclic && (i < 0 || i >= n)) {
                continue;
            }
            // Row i's centre: with scrollY at 2.5 items, row 3 sits half an item below the middle.
            float y = centerY + i * itemHeight - scrollY;
            // Only a row less than half an item from the centre uses the middle paint.
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? paintCenter : paintOuter;
            String s = text((i % n + n) % n);
            // label is added to the middle row only, or to every row when centerLabel is false.
            if (label != null && (center || !centerLabel)) {
                s += label;
            }
            float w = paint.measureText(s);
            int g = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            // LEFT and RIGHT keep a margin of half an item height from the edge; any other
            // horizontal gravity centres the text.
            float x = g == Gravity.LEFT ? itemHeight / 2 : g == Gravity.RIGHT ? getWidth() - w - itemHeight / 2 : (getWidth() - w) / 2;
            // Lowers the baseline by 0.35 of the text size so the glyphs sit around the row's
            // centre.
            canvas.drawText(s, x, y + paint.getTextSize() * 0.35F, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no items leaves the touch to other views.
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press stops a running settle where it is, and that settle then reports
                // nothing.
                if (animator != null) {
                    animator.cancel();
                }
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up lowers getY, so scrollY grows and later items come to the
                // middle.
                scrollY += lastY - event.getY();
                if (!cyclic) {
                    // Clamped to the range in which the first or last item is in the middle.
                    scrollY = Math.max(0, Math.min((count() - 1) * itemHeight, scrollY));
                }
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // Recycled and cleared so the next gesture obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                // Total travel under a quarter item height counts as a tap, and ACTION_CANCEL
                // takes the same path. With 57.6 px rows, a tap 115 px below the middle targets
                // two items further on; an upward fling of -2000 px/s adds 400 px, about seven
                // items.
                if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                    // A tap: the item under the finger comes to the middle.
                    settle(scrollY + (event.getY() - getHeight() / 2f));
                } else {
                    // A fling carries on for a fifth of a second at its speed.
                    settle(scrollY - velocity / 5);
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void settle(float target) {
        // Rounds to the nearest whole item; without cyclic the index is clamped to the items, so
        // the wheel stops on one.
        int index = Math.round(target / itemHeight);
        if (!cyclic) {
            index = Math.max(0, Math.min(count() - 1, index));
        }
        float end = index * itemHeight;
        animator = ValueAnimator.ofFloat(scrollY, end);
        // 150 ms plus a quarter millisecond per pixel, capped at 600 ms: 400 px takes 250 ms,
        // while 2000 px would take 650 ms and is capped.
        animator.setDuration(Math.min(600, 150 + (long) Math.abs(end - scrollY) / 4));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each settle has its own flag; ValueAnimator calls onAnimationEnd after
            // onAnimationCancel too, and the flag keeps that end from reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onItemSelectedListener != null) {
                    // Reports the wrapped or clamped index, even when it is the same as before the
                    // gesture.
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }
        });
        animator.start();
    }
}
