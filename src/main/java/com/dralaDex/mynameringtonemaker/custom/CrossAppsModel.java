package com.dralaDex.mynameringtonemaker.custom;

/**
 * One promoted app: its package, label and image address.
 */
public class CrossAppsModel {
    private String crossPackage;
    private String crossLabel;
    private String crossImage;

    public String getCrossPackage() {
        return crossPackage;
    }

    public String getCrossLabel() {
        return crossLabel;
    }

    public String getCrossImage() {
        return crossImage;
    }
}
