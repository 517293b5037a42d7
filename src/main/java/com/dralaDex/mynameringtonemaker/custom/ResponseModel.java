package com.dralaDex.mynameringtonemaker.custom;

/**
 * The promo list as the promo server sends it, read by Gson.
 */
public class ResponseModel {
    private CrossPromotionModel crossPromotion;

    public CrossPromotionModel getCrossPromotion() {
        return crossPromotion;
    }
}
