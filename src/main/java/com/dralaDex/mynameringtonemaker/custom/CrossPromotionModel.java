package com.dralaDex.mynameringtonemaker.custom;

import java.util.List;

/**
 * The promoted apps of a ResponseModel.
 */
public class CrossPromotionModel {
    private List<CrossAppsModel> crossApps;

    public List<CrossAppsModel> getCrossApps() {
        return crossApps;
    }
}
