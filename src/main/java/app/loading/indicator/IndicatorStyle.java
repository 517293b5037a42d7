/*
 * Holds three fixed int identifiers for indicator styles: a base one and Large and Small variants.
 */
package app.loading.indicator;

public final class IndicatorStyle {
    public static final int AVLoadingIndicatorView = 2131623936;
    public static final int AVLoadingIndicatorView_Large = 2131623937;
    public static final int AVLoadingIndicatorView_Small = 2131623938;
}
