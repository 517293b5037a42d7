package com.dralaDex.mynameringtonemaker;

import android.app.Application;

/**
 * The application; holds the flags that the screens share.
 */
public class SupportApplication extends Application {
    public static boolean isAdLoaded;
    public static boolean activityVisible;
}
