/*
 * Hosts a PulseIndicatorDrawable as a view. The drawable is sized to the view on each size change
 * and drawn in onDraw. It is started or stopped from the attach, visibility and detach callbacks,
 * so it animates only while isShown() holds.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.loading.indicator.pulse.PulseIndicatorDrawable;

/**
 * Draws a PulseIndicatorDrawable in its bounds; the dots pulse while the view is shown.
 */
public class AVLoadingIndicatorView extends View {
    public final PulseIndicatorDrawable indicator = new PulseIndicatorDrawable();

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drawable's invalidate and scheduling calls reach this view. View ignores them unless
        // verifyDrawable below accepts the drawable.
        indicator.setCallback(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicator.setBounds(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animateWhileShown();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        animateWhileShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the animation when the view leaves its window, whatever its visibility.
        indicator.stop();
        super.onDetachedFromWindow();
    }

    private void animateWhileShown() {
        // isShown() is true only while this view and every ancestor are VISIBLE and attached, so
        // hiding a parent also stops the dots.
        if (isShown()) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }
}
