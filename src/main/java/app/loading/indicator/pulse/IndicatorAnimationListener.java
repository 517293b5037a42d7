/*
 * Copies one animator's current value into one slot of a pulse drawable's scales array, then asks
 * that drawable to redraw, so each dot follows its own animator.
 */
package app.loading.indicator.pulse;

import android.animation.ValueAnimator;

public class IndicatorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int index;
    public final PulseIndicatorDrawable drawable;

    public IndicatorAnimationListener(PulseIndicatorDrawable drawable, int index) {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because the animators are built with ValueAnimator.ofFloat.
        drawable.scales[index] = (Float) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }
}
