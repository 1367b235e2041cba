// Stand-in for Google Mobile Ads' AdMobAdapter: only the key under which a request's AdMob network
// extras (e.g. "npa") are added.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
