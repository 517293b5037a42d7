/*
 * Draws three filled white dots side by side and animates their sizes so they pulse one after
 * another. start builds three ValueAnimators once, stores an update listener for each in
 * updateListeners, then attaches the listeners and starts the animators. Each update writes one
 * value into the pulse drawable's scales array and requests a redraw. stop removes the listeners
 * and ends the animators, and a later start attaches the listeners again from the map. draw reads
 * the bounds copied by onBoundsChange together with those scales, so the instance must be a
 * PulseIndicatorDrawable.
 */
package app.loading.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import app.loading.indicator.pulse.IndicatorAnimationListener;
import app.loading.indicator.pulse.PulseIndicatorDrawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IndicatorDrawable extends Drawable implements Animatable {

    /**
     * Null until the first start; after it, the three animators in dot order.
     */
    public ArrayList<ValueAnimator> animators;
    /**
     * Set once setUpAnimation has built the animators, so they are built only once per drawable;
     * stop does not reset it.
     */
    public boolean started;

    /**
     * Keeps each animator's listener so start can attach it again after stop has removed every
     * listener.
     */
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners =
            new HashMap<>();
    public static final Rect EMPTY_BOUNDS = new Rect();

    public int alpha = 255;
    /**
     * The shared empty Rect until onBoundsChange stores a copy of the real bounds.
     */
    public Rect bounds = EMPTY_BOUNDS;
    public Paint paint;

    /**
     * Every dot is drawn with this one anti-aliased, filled white paint.
     */
    public IndicatorDrawable() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = this.paint;
        PulseIndicatorDrawable pulse = (PulseIndicatorDrawable) this;
        // Three circles 4px apart, centred in the bounds, each scaled by its animated factor
        float radius = (Math.min(pulse.bounds.width(), pulse.bounds.height()) - 8.0F) / 6.0F;
        // width()/2 is integer division, so an odd width such as 101 gives 50.
        float centerX = pulse.bounds.width() / 2;
        float diameter = 2.0F * radius;
        float startX = centerX - (diameter + 4.0F);
        float centerY = pulse.bounds.height() / 2;
        for (int i = 0; i < 3; i++) {
            // save and restore keep each dot's translate and scale from carrying over to the next
            // dot.
            canvas.save();
            float index = i;
            // For 100×100 bounds: radius is (100−8)/6 ≈ 15.33, diameter ≈ 30.67 and startX = 50 −
            // 34.67 ≈ 15.33, so the centres fall at about 15.33, 50 and 84.67 and the outer edges
            // touch 0 and 100.
            canvas.translate(index * 4.0F + (diameter * index + startX), centerY);
            float[] scales = pulse.scales;
            // The scale is applied around the translated origin, so each dot shrinks and grows
            // around its own centre.
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0.0F, 0.0F, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A copy is stored, so later changes to the passed Rect don't move the dots.
        this.bounds = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void setAlpha(int alpha) {
        // The value is stored only so that getAlpha can return it.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Set up animators for this drawble
     */
    private void setUpAnimation() {
        // Guards against building a second set of animators and listeners on a later start.
        if (!started) {
            PulseIndicatorDrawable pulse = (PulseIndicatorDrawable) this;
            ArrayList<ValueAnimator> created = new ArrayList<>();
            // The dots are staggered by 120ms each. Each one scales 1 → 0.3 → 1 over 750ms and
            // repeats forever.
            int[] delays = {120, 240, 360};
            for (int i = 0; i < 3; i++) {
                ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.3F, 1.0F);
                animator.setDuration(750L);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setStartDelay(delays[i]);
                // Index i links this animator to scales[i], which is the dot it resizes.
                IndicatorAnimationListener listener = new IndicatorAnimationListener(pulse, i);
                pulse.updateListeners.put(animator, listener);
                created.add(animator);
            }
            animators = created;
            started = true;
        }
    }

    @Override
    public void start() {
        // After the first call this does nothing and leaves the existing animators in place.
        setUpAnimation();

        if (animators == null) {
            return;
        }

        // The animators are always started together, so the first one's state stands for all of
        // them; a second start while they run does nothing.
        if (animatorsStarted()) {
            return;
        }

        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            // Attaching the listener again here restores updates that were removed by stop.
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }
            animator.start();
        }
        // Requests one draw so the dots appear before the first animation update arrives.
        invalidateSelf();
    }

    /**
     * Returns the first animator's isStarted value, or false for an empty list.
     */
    private boolean animatorsStarted() {
        for (ValueAnimator animator : animators) {
            return animator.isStarted();
        }
        return false;
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    // The listeners come off before end, so end's final value is not written into
                    // scales and the dots keep their last sizes.
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Reports the first animator's state only. An empty list, or none before the first start,
        // gives false.
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }
}
