/*
 * Hosts a web game in a WebView while a countdown runs, and grants a bonus only once the countdown
 * completes. initViews loads the game URL, shows a plural reward tip that is refreshed every
 * second, and starts the timer. When the timer ends it removes the tip and sets bonusEarned. The
 * floating button and the back key both open an exit dialog whose message depends on bonusEarned.
 * Confirming that dialog finishes the activity, returning RESULT_OK with the computed credits only
 * when the bonus was earned.
 */
package com.free.ads.game;

import logging.Logger;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.free.ads.R;
import com.free.base.BaseActivity;
import com.free.base.bean.GameConfig;
import com.free.base.dialog.ActivityDialog;
import com.free.base.dialog.SingleTitleDialog;
import com.free.base.view.DragFloatView;

import app.codec.CountryUtils;
import app.credit.AppSettings;

public class GameCenterAd extends BaseActivity {

    private WebView webView;
    private CountdownView countdownView;
    private DragFloatView dragFloatView;
    private TextView rewardTipsView;
    private GameConfig gameConfig;
    private String gameUrl;
    private boolean bonusEarned;
    private SingleTitleDialog exitDialog;

    public GameCenterAd() {
        super(R.layout.activity_game_center);
    }

    /**
     * Credits are start points times the rate for the current country code times the user rate,
     * truncated to int. For example, 10 × 1.5 × 2 gives 30. If the country has no rate in the map,
     * the null Double fails on unboxing, and the catch returns 0.
     */
    private int calculateCredits() {
        try {
            int start_points = gameConfig.getStartPoints();
            Double rates = gameConfig.getGeoRate().get(CountryUtils.getCountryCode());
            int user_rate = gameConfig.getUserRate();
            int credits = (int) (start_points * rates * user_rate);
            Logger.e("game credits = " + credits);
            return credits;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void showExitDialog() {
        // The message warns that the reward will be lost while bonusEarned is still false;
        // cancelling does nothing further here.
        exitDialog = SingleTitleDialog.showTitle(this, bonusEarned ? R.string.game_center_exit_tips : R.string.game_center_exit_lose_reward_tips);
        exitDialog.setDialogButtonListener(new ActivityDialog.DialogButtonListener() {
            @Override
            public void onOkClicked() {
                finishWithCredits();
            }

            @Override
            public void onCancelClicked() {
            }
        });
        exitDialog.show();
    }

    /**
     * When no bonus was earned, no result is set, so the caller receives the default canceled
     * result.
     */
    private void finishWithCredits() {
        if (bonusEarned) {
            Intent data = new Intent();
            data.putExtra("key_game_center_bonus_credits", calculateCredits());
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private void updateRewardTips(long second) {
        // The plural form is picked by the int-cast seconds, and the long value fills the format
        // argument.
        String quantityString = getResources().getQuantityString(R.plurals.game_center_reward_tips, (int) second, second);
        Logger.e("quantityString = " + quantityString);
        // The null check covers calls made after the countdown end has removed the tip and cleared
        // this field.
        if (rewardTipsView != null) {
            rewardTipsView.setText(quantityString);
        }
    }

    @Override
    protected void initViews() {
        gameConfig = AppSettings.getGameConfig();
        if (gameConfig == null) {
            finish();
            return;
        }
        String gameUrl = getIntent().getStringExtra("key_game_url");
        // An empty or absent intent URL falls back to the URL from the game config.
        this.gameUrl = TextUtils.isEmpty(gameUrl) ? gameConfig.getUrl() : gameUrl;
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.e("newProgress = " + newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(this.gameUrl);

        dragFloatView = findViewById(R.id.dragFloatView);
        dragFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        rewardTipsView = findViewById(R.id.tvRewardTips);
        updateRewardTips(gameConfig.getStartTimer());

        countdownView = findViewById(R.id.countdownView);
        // Remaining time arrives in milliseconds and is floored to whole seconds. For example,
        // 4500 ms shows 4.
        countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {

            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                updateRewardTips(remainTime / 1000);
            }
        });
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Clearing rewardTipsView makes this block run at most once, so bonusEarned is set
                // a single time. It also stops later interval ticks from writing to the detached
                // view.
                if (rewardTipsView != null) {
                    rewardTipsView.setVisibility(View.GONE);
                    ViewGroup parent = (ViewGroup) rewardTipsView.getParent();
                    if (parent != null) {
                        parent.removeView(rewardTipsView);
                    }
                    dragFloatView.invalidate();
                    rewardTipsView = null;
                    bonusEarned = true;
                }
            }
        });
        // The configured start timer is in seconds, so it is converted to milliseconds for the
        // countdown.
        countdownView.start(gameConfig.getStartTimer() * 1000);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving its activity's window.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }
}
