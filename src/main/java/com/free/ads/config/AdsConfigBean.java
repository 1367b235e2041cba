package com.free.ads.config;

import java.util.List;

/**
 * The ads config (HexXorCodec-encoded JSON, from the server or the built-in default): one entry per
 * ad place.
 */
public class AdsConfigBean {

    /**
     * Kept in config order; nothing here checks for duplicate places.
     */
    private List<AdPlaceBean> ads;

    public List<AdPlaceBean> getAds() {
        return ads;
    }

    public void setAds(List<AdPlaceBean> ads) {
        this.ads = ads;
    }
}
