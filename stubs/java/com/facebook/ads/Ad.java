// Stand-in for Audience Network's Ad: what every ad (interstitial, native) is.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
