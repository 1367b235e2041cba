/*
 * Treats a game page as an ad. adItem holds the URL string, loading finishes at once and
 * isAdAvailable always returns true. showAd with an Activity or Fragment starts GameCenterAd for a
 * result, using request code 11000 and passing the URL under "key_game_url". Every showAd variant
 * returns false, and the no-argument variant starts nothing.
 */
package com.free.ads.bean;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.free.ads.game.GameCenterAd;

public class GameAd extends AdObject<String> {
    @Override
    public void destroy() {

    }

    @Override
    public boolean isAdAvailable() {
        return true;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void loadAd() {
        startLoadTime = System.currentTimeMillis();
        onBaseAdLoadStart();
        // The start and success hooks fire back to back in one call, with cacheTime and
        // loadFinishTime set to the time of the load.
        cacheTime = System.currentTimeMillis();
        loadFinishTime = System.currentTimeMillis();
        onBaseAdLoadSuccess();
    }

    @Override
    protected void setAdListener() {

    }

    @Override
    public boolean showAd() {
        return false;
    }

    @Override
    public boolean showAd(Activity activity) {
        Intent intent=new Intent(activity,GameCenterAd.class);
        // adItem must already hold the game URL string, because it is passed as the extra
        // unchecked.
        intent.putExtra("key_game_url",adItem);
        activity.startActivityForResult(intent,11000);
        return false;
    }

    @Override
    public boolean showAd(Fragment fragment) {
        Intent intent=new Intent(fragment.getContext(),GameCenterAd.class);
        intent.putExtra("key_game_url",adItem);
        fragment.startActivityForResult(intent,11000);
        return false;
    }
}
