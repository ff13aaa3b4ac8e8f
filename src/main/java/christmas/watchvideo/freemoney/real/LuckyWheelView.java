/*
 * Keeps one turn angle that both drawing and spinning use: onDraw offsets every slice by it, and a
 * spin is a ValueAnimator that moves it toward a computed end and redraws on each frame.
 * startLuckyWheelWithTargetIndex picks that end so the target slice's middle lands under the
 * pointer after round extra turns, then reports the index when the animation ends. A non-empty
 * list from setData and a listener are needed before a spin, since the slice width divides by the
 * list size and the end callback calls the listener directly.
 */
package christmas.watchvideo.freemoney.real;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky wheel: equal slices in list order, each filled with its item's color and showing its
 * text and icon, under a fixed pointer at the top. Slices count from 1, so slice k is
 * data.get(k - 1).
 */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private List<LuckyItem> data = new ArrayList<>();
    /**
     * Extra full turns added to every spin before it settles; it is read when each spin starts.
     */
    private int round;
    // The wheel's turn in degrees, clockwise.
    private float angle;
    /**
     * Called once when a spin's animation ends, with the index that spin was given.
     */
    private LuckyRoundItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centred alignment makes each drawText x coordinate the middle of its label.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        this.data = data;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the wheel "round" full turns and on until the middle of slice index is under the
     * pointer (270 degrees), then tells the listener.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / data.size();
        // Slice index has its middle at angle + (index - 0.5) * sweep, so this solves for the
        // angle that puts that middle at 270. The double % keeps the result in 0..360 because
        // Java's % can return a negative value. With 5 items (sweep 72), index 1 gives 234, and
        // index 5 gives -54, which becomes 306.
        float stop = ((270 - (index - 0.5f) * sweep) % 360 + 360) % 360;
        // Drops the current angle to its last whole turn, then adds round turns and stop, so the
        // final angle modulo 360 is stop whatever the previous spin left. From angle 0 with round
        // 1 and index 1 the end is 594.
        ValueAnimator animator = ValueAnimator.ofFloat(angle, angle - angle % 360 + round * 360 + stop);
        animator.setDuration(4000);
        // Decelerating makes the wheel slow down into the chosen slice over the 4 s.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame writes the shared angle and redraws, so onDraw always paints the
                // animation's current position.
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.LuckyRoundItemSelected(index);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The wheel is the largest circle centred in the view, so a non-square view leaves margins
        // on its longer side.
        float r = Math.min(cx, cy);
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / data.size();
        paint.setTextSize(r * 0.12f);
        for (int i = 0; i < data.size(); i++) {
            LuckyItem item = data.get(i);
            // Canvas angles start at 3 o'clock and grow clockwise, so 270 is straight up, under
            // the pointer.
            float start = angle + i * sweep;
            paint.setColor(item.color);
            canvas.drawArc(oval, start, sweep, true, paint);

            double middle = Math.toRadians(start + sweep / 2);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            Drawable icon = getResources().getDrawable(item.icon);
            int half = (int) (r * 0.08f);
            // Icons sit at 62% of the radius along the slice's middle, in a square 16% of the
            // radius wide.
            int x = (int) (cx + cos * r * 0.62f);
            int y = (int) (cy + sin * r * 0.62f);
            icon.setBounds(x - half, y - half, x + half, y + half);
            icon.draw(canvas);

            // Labels are white; the next slice sets its own fill colour before its arc, so this
            // colour does not carry over.
            paint.setColor(Color.WHITE);
            // Labels are centred at 38% of the radius; shifting the baseline down by 4% of the
            // radius puts the text roughly on that point.
            canvas.drawText(item.text, cx + cos * r * 0.38f, cy + sin * r * 0.38f + r * 0.04f, paint);
        }

        // Drawn after all slices so it stays on top: the base lies on the wheel's top edge and the
        // tip reaches 12% of the radius inward, at cy - 0.88r.
        Path pointer = new Path();
        pointer.moveTo(cx - r * 0.08f, cy - r);
        pointer.lineTo(cx + r * 0.08f, cy - r);
        pointer.lineTo(cx, cy - r * 0.88f);
        pointer.close();
        paint.setColor(Color.RED);
        canvas.drawPath(pointer, paint);
    }
}
