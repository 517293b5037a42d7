/*
 * Holds the three per-dot scale factors that draw reads and the listeners update.
 */
package app.loading.indicator.pulse;

import app.loading.indicator.IndicatorDrawable;

public class PulseIndicatorDrawable extends IndicatorDrawable {

    public float[] scales = new float[]{1, 1, 1};

    public PulseIndicatorDrawable() {
    }

}
