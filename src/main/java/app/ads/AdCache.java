/*
 * Holds loaded ad objects in insertion order and lets callers look them up by place id, with or
 * without a placement id. Adding an ad notifies registered observers, passing that ad as the
 * argument. Every lookup considers only ads whose isAdAvailable() is true. pickAd chooses among
 * the matches either by list order or by weighted random choice.
 */
package app.ads;

import logging.Logger;

import android.text.TextUtils;

import com.free.ads.bean.AdObject;
import com.free.ads.config.AdPlaceBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public class AdCache extends Observable {

    /**
     * Insertion order decides which ad pickAd returns in complement mode. The list can hold the
     * same object twice, and removeAd drops only its first occurrence.
     */
    private List<AdObject> ads = new ArrayList<>();

    public void addAd(AdObject adObject) {
        ads.add(adObject);
        // Observable.notifyObservers does nothing unless the changed flag is set, so setChanged
        // must come first.
        setChanged();
        Logger.i("addToCacheList notifyObservers observer count = " + countObservers());
        notifyObservers(adObject);
    }

    public boolean hasAvailableAd(AdPlaceBean placeBean) {
        for (AdObject adObject : ads) {
            if (adObject != null && adObject.isAdAvailable() && adObject.getAdPlaceId().equals(placeBean.getAdPlaceID())) {
                return true;
            }
        }
        return false;
    }

    public AdObject findAd(String placeId, String adPlaceId) {
        if (TextUtils.isEmpty(placeId)) return null;
        if (TextUtils.isEmpty(adPlaceId)) return null;
        AdObject adObjectInList = null;
        // The loop does not stop at a match, so the last matching ad in list order wins.
        for (AdObject adObject : ads) {
            if (TextUtils.equals(adObject.getAdPlacementId(), placeId)
                    && TextUtils.equals(adObject.getAdPlaceId(), adPlaceId)
                    && adObject.isAdAvailable()) {
                adObjectInList = adObject;
            }
        }
        return adObjectInList;
    }

    public AdObject findAvailableAd(AdPlaceBean placeBean) {
        AdObject adObjectInList = null;
        for (AdObject adObject : ads) {
            // Null entries and ads with an empty place id are skipped before equals is called. As
            // in findAd, the last match wins.
            if (adObject != null && !TextUtils.isEmpty(adObject.getAdPlaceId()) && adObject.getAdPlaceId().equals(placeBean.getAdPlaceID()) && adObject.isAdAvailable()) {
                adObjectInList = adObject;
            }
        }
        return adObjectInList;
    }


    public AdObject pickAd(AdPlaceBean placeBean) {
        List<AdObject> availableAdList = new ArrayList<>();
        for (AdObject ad : ads) {
            if (ad.getAdPlaceId().equals(placeBean.getAdPlaceID())) {
                if (ad.isAdAvailable()) {
                    availableAdList.add(ad);
                }
            }
        }
        if (!availableAdList.isEmpty()) {
            // In complement mode the earliest-added available ad is returned. For example, with
            // available ads A then B for the place, A is returned every time.
            if (placeBean.getPriorMode() == AdPlaceBean.PRIOR_MODE_COMPLEMENT) {
                return availableAdList.get(0); //找出第一个可用的广告对象
            } else {
                // If every candidate has weight 0, the picker's map is empty and pick returns
                // null, so this method can return null even when ads are available.
                WeightedAdPicker picker = new WeightedAdPicker(availableAdList);
                return picker.pick(); //找出一个加权后可用的广告对象
            }
        }
        return null;
    }

    public void removeAd(AdObject adObject) {
        ads.remove(adObject);
    }

    public void removeFailedAds() {
        // Removing through the iterator avoids the ConcurrentModificationException that calling
        // ads.remove inside a for-each loop would cause.
        Iterator<AdObject> iterator = ads.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isLoadFailed) {
                iterator.remove();
            }
        }
    }

}
