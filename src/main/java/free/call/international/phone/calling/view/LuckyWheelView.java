/*
 * Shows a spin-to-win wheel that lets the user spin only after the "voip_jifen" ad place has a
 * cached ad, then shows that ad and turns the pan to a reward picked by DenominationPicker.
 * startFortuneWheel runs a chain of checks, loads the ad, and 500 ms after it loads resets the
 * limit, spins the pan and logs the event. When the pan stops, the animation-end listener clears
 * isPlaying and passes the item's points to OnLuckWheelListener. The host then drives the
 * follow-up: startAddPointsAnim flies the points label to the top corner, and startCountdown locks
 * the button until the timer ends. AdManager observer events and the timer re-arm the button
 * through setRotateBtnEnable.
 */
package free.call.international.phone.calling.view;

import logging.Logger;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.transition.ArcMotion;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.api.ServerClient;

import app.credit.AppSettings;

import app.ads.AdManager;

import ads.callback.AdLoadListener;

import wheel.LimitManager;
import wheel.RewardHelper;

import app.analytics.Analytics;

import com.free.ads.bean.AdObject;
import com.free.base.helper.util.DensityUtils;
import com.free.base.helper.util.NetworkUtil;
import com.free.base.view.ViewGrayscaleHelper;
import com.free.base.view.luckpan.LuckPanLayout;

import free.call.international.phone.calling.R;

import java.util.Observable;
import java.util.Observer;

import app.codec.DenominationPicker;

public class LuckyWheelView extends FrameLayout implements Observer, View.OnClickListener {

	public static final int LUCK_WHEEL_TIME_PERIOD = 60;

	/**
	 * Callbacks through which the host learns each outcome: one method per reason a spin is
	 * refused, the points won when the pan stops, the ad type to show after the points animation,
	 * and a playing start or end signal each time the button state is refreshed.
	 */
	public interface OnLuckWheelListener {
		void onShowNetworkUnreachable();

		void onShowExceedLimitDialog();

		void onShowSpamDialog();

		void onShowLimitTipsDialog();

		void showCountDownRunningStatus();

		void showAdsUnavailableStatus();

		void showAddCreditsIntOrNativeAd(String type);

		void onShowGetWheelCredits(int points);

		void onPlayingStart();

		void onPlayingEnd();
	}

	/**
	 * Reward values in pan order; a stop index from the pan reads its points here, and a picked
	 * denomination must equal one entry exactly to be spun to.
	 */
	protected int[] itemsArray;
	private CountDownTimer countDownTimer;

	private ImageView rotateBtnGo;
	private RotateLimitView rotateLimitView;
	private TextView countdownText;
	private TodayGetCreditsView todayGetCreditsView;
	private TotalCreditsView totalCreditsView;
	private LuckPanLayout luckPanLayout;

	protected TextView tvAddPoints;
	/**
	 * Set just before the ad load starts; cleared on load error, when the picked value has no
	 * index, or when the pan animation ends.
	 */
	private boolean isPlaying = false;
	private boolean countdownRunning;
	/**
	 * Written on each tick and used only in the log line of setRotateBtnEnable.
	 */
	private long timeLeftInMillis;
	private OnLuckWheelListener onLuckWheelListener;

	public LuckyWheelView(@NonNull Context context) {
		super(context);
		setupViews(context);
	}

	public LuckyWheelView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setupViews(context);
	}

	public LuckyWheelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupViews(context);
	}

	/**
	 * Returns true while ServerClient reports the user suspended, and a true result blocks the
	 * spin with the spam dialog.
	 */
	private boolean checkIfSuspend() {
		return ServerClient.isSuspended();
	}

	private void initCountDownTimer() {
		// Runs for AppSettings.getWheelInterval() seconds and ticks once per second.
		countDownTimer = new CountDownTimer(AppSettings.getWheelInterval() * 1000, 1000) {
			@Override
			public void onTick(long l) {
				timeLeftInMillis = l;
				// Only the seconds within the current minute are shown; e.g. l = 45300 gives 45.
				int seconds = (int) (l / 1000) % 60;
				countdownText.setText(Integer.toString(seconds));
			}

			@Override
			public void onFinish() {
				countdownText.setVisibility(View.INVISIBLE);
				countdownRunning = false;
				// Re-arming still depends on a cached ad and on no spin being in progress.
				setRotateBtnEnable(true);
			}
		};
	}

	private void resetAddPoints() {
		// Animates the points label back to the centre after it has flown to the corner in
		// startAddPointsAnim.
		TransitionManager.beginDelayedTransition(this);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvAddPoints.getLayoutParams();
		layoutParams.gravity = Gravity.CENTER;
		tvAddPoints.setLayoutParams(layoutParams);
	}

	private void setupViews(Context context) {
		// In the layout editor nothing is inflated, and onAttachedToWindow returns early too, so
		// no child view is ever looked up there.
		if (isInEditMode()) {
			return;
		}
		LayoutInflater.from(context).inflate(R.layout.view_lucky_wheel, this);
		countdownText = findViewById(R.id.countdown_sec);
		todayGetCreditsView = findViewById(R.id.today_get_credits);
		rotateLimitView = findViewById(R.id.rotate_limit_sur_value);
		totalCreditsView = findViewById(R.id.total_wheel_credits);
		luckPanLayout = findViewById(R.id.luckPanLayout);
		rotateBtnGo = findViewById(R.id.rotate_btn_go);
		tvAddPoints = findViewById(R.id.tv_add_points);

		rotateBtnGo.setOnClickListener(this);
		rotateLimitView.setOnClickListener(this);

		itemsArray = getResources().getIntArray(R.array.wheel_reward_credits);

		// The stop index reads straight from itemsArray, so the pan's segments and the resource
		// array must have the same order and length.
		luckPanLayout.setAnimationEndListener((index) -> {
			isPlaying = false;
			int points = itemsArray[index];
			if (onLuckWheelListener != null) {
				onLuckWheelListener.onShowGetWheelCredits(points);
			}
		});

		initCountDownTimer();
	}

	private void updateLimitNumber() {
		if (rotateLimitView != null) {
			rotateLimitView.refreshData();
		}
	}

	public boolean isCountdownRunning() {
		return countdownRunning;
	}

	public boolean isPlayingLuckyWheel() {
		return isPlaying;
	}

	public boolean isPlayingOrCountdownRunning() {
		return isPlaying || countdownRunning;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isInEditMode()) {
			return;
		}

		// Paired with removal in onDetachedFromWindow; while attached, update() hears about ad
		// loads.
		AdManager.getInstance().addAdObserver(this);
		setRotateBtnEnable(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rotate_btn_go) {
			startFortuneWheel(true);
		} else if (id == R.id.rotate_limit_sur_value) {
			if (onLuckWheelListener != null) {
				onLuckWheelListener.onShowLimitTipsDialog();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AdManager.getInstance().removeAdObserver(this);
	}

	public void refreshData() {
		updateLimitNumber();
		totalCreditsView.updateCreditsViewWithAnim();
	}

	public void refreshDataWithoutAnim() {
		updateLimitNumber();
		totalCreditsView.updateCreditsView();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		ViewGrayscaleHelper.setGrayscale(this, !enabled);
		// A disabled view is drawn in grayscale and shows the countdown layout; enabling hides it
		// again.
		findViewById(R.id.layout_countdown).setVisibility(enabled ? GONE : VISIBLE);
	}

	public void setOnLuckWheelListener(OnLuckWheelListener onLuckWheelListener) {
		this.onLuckWheelListener = onLuckWheelListener;
	}

	/**
	 * true selects the button only when an ad is cached and neither a spin nor a countdown is
	 * running, otherwise the selection is left as it is; false always deselects. Either way the
	 * listener is told onPlayingStart or onPlayingEnd from the current isPlaying.
	 */
	public void setRotateBtnEnable(boolean enable) {
		if (enable) {
			boolean checkIfCachedAd = AdManager.getInstance().isAdCached("voip_jifen");
			Logger.log("checkIfCachedAd = " + checkIfCachedAd + " isPlaying = " + isPlaying + " countdownRunning = " + countdownRunning + " getRemainTime = " + timeLeftInMillis);

			if (checkIfCachedAd && !isPlaying && !countdownRunning) {
				rotateBtnGo.setSelected(true);
			}
		} else {
			rotateBtnGo.setSelected(false);
		}

		if (onLuckWheelListener != null) {
			if (isPlaying) {
				onLuckWheelListener.onPlayingStart();
			} else {
				onLuckWheelListener.onPlayingEnd();
			}
		}
	}

	/**
	 * Moves the points label from its centred position to the top-end corner (6 dp top, 30 dp
	 * right margin) along an arc over 800 ms. When the move ends, the label is hidden and centred
	 * again, and the listener is asked to show the ad of the given type.
	 */
	public void startAddPointsAnim(int points, String type) {
		Transition transition = new ChangeBounds();
		ArcMotion arcMotion = new ArcMotion();
		transition.setPathMotion(arcMotion);
		transition.setDuration(800);
		transition.addListener(new Transition.TransitionListener() {
			@Override
			public void onTransitionStart(@NonNull Transition transition) {
				tvAddPoints.setVisibility(VISIBLE);
			}

			@Override
			public void onTransitionEnd(@NonNull Transition transition) {
				tvAddPoints.setVisibility(INVISIBLE);
				resetAddPoints();

				if (onLuckWheelListener != null) {
					onLuckWheelListener.showAddCreditsIntOrNativeAd(type);
				}
			}

			@Override
			public void onTransitionCancel(@NonNull Transition transition) {
			}

			@Override
			public void onTransitionPause(@NonNull Transition transition) {
			}

			@Override
			public void onTransitionResume(@NonNull Transition transition) {
			}
		});
		TransitionManager.beginDelayedTransition(this, transition);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvAddPoints.getLayoutParams();
		layoutParams.gravity = Gravity.END | Gravity.TOP;
		layoutParams.topMargin = DensityUtils.dpToPx(6.0F);
		layoutParams.rightMargin = DensityUtils.dpToPx(30.0F);
		tvAddPoints.setLayoutParams(layoutParams);
		tvAddPoints.setText(String.valueOf(points));
	}

	public void startCountdown() {
		// Cancelling first makes a repeated call restart the full interval instead of running two
		// timers.
		countDownTimer.cancel();
		countDownTimer.start();
		countdownText.setVisibility(VISIBLE);
		countdownRunning = true;
		setRotateBtnEnable(false);
	}

	/**
	 * Checks run in a fixed order, and the first that fails sends its listener callback and
	 * returns: spin already running, user suspended, no network, no remaining limit, countdown
	 * running, no cached ad. fromCredits only selects the "portal" value in the analytics event.
	 */
	public void startFortuneWheel(boolean fromCredits) {
		if (isPlaying) {
			return;
		}

		if (checkIfSuspend()) {
			if (onLuckWheelListener != null) {
				onLuckWheelListener.onShowSpamDialog();
			}
			return;
		}

		if (!NetworkUtil.isConnected()) {
			if (onLuckWheelListener != null) {
				onLuckWheelListener.onShowNetworkUnreachable();
			}
			return;
		}

		if (!LimitManager.hasRemainingLimit()) {
			if (onLuckWheelListener != null) {
				onLuckWheelListener.onShowExceedLimitDialog();
			}
			return;
		}

		if (isCountdownRunning()) {
			if (onLuckWheelListener != null) {
				onLuckWheelListener.showCountDownRunningStatus();
			}
			return;
		}

		if (!AdManager.getInstance().isAdCached("voip_jifen")) {
			if (onLuckWheelListener != null) {
				onLuckWheelListener.showAdsUnavailableStatus();
			}
			return;
		}

		// isPlaying is still false at this call, so the listener hears onPlayingEnd; the call in
		// onLoadSuccess runs with isPlaying true and sends onPlayingStart.
		setRotateBtnEnable(false);
		isPlaying = true;

		AdManager.getInstance().loadAd("voip_jifen", new AdLoadListener() {
			@Override
			public void onLoadStart() {
			}

			@Override
			public void onLoadError(int errorCode) {
				// isPlaying is cleared first, so the re-armed button is selected and the listener
				// hears that play has ended.
				isPlaying = false;
				setRotateBtnEnable(true);
			}

			@Override
			public void onLoadSuccess(AdObject adObject) {
				setRotateBtnEnable(false);

				try {
					// findFragment throws when this view is not inside a fragment; the catch then
					// skips the ad and its reward hooks, but the delayed spin below still runs.
					if (adObject.showAd(FragmentManager.findFragment(LuckyWheelView.this))) {
						final Context context = getContext();
						adObject.setAdOnCloseListener(() -> {
							RewardHelper.onAdClosed(context);
						});
						RewardHelper.onAdShown(context);
					}
				} catch (Exception ignored) {
				}

				// Runs after 500 ms whether or not the ad was shown, and the cached ad place is
				// reloaded for the next spin.
				LuckyWheelView.this.postDelayed(() -> {
					AdManager.getInstance().loadPlace("voip_jifen");
					LimitManager.resetLimit();
					updateLimitNumber();

					// A value not in itemsArray leaves the index at -1, and then there is no spin,
					// analytics event or play-time update, although the limit was already reset;
					// the wheel stops playing and the button is re-armed.
					int pickPoint = DenominationPicker.pickDenomination(AppSettings.getWheelPoints());
					int rotateIndex = -1;

					for (int i = 0; i < itemsArray.length; i++) {
						if (pickPoint == itemsArray[i]) {
							rotateIndex = i;
							break;
						}
					}

					Logger.log("rotate luck pan position = " + rotateIndex);

					if (rotateIndex >= 0 && rotateIndex < itemsArray.length) {
						luckPanLayout.rotate(rotateIndex, 100);

						int points = itemsArray[rotateIndex];
						Bundle bundle = new Bundle();
						bundle.putString("portal", fromCredits ? "credits" : "calls");
						bundle.putString("credits", String.valueOf(points));
						bundle.putString("remaining_count", Integer.toString(LimitManager.getRemainingCount()));
						Analytics.logEvent("LuckyWheel", bundle);

						// The play time is recorded only when the pan actually turns.
						ServerClient.setLastWheelPlayTime(System.currentTimeMillis());
					} else {
						isPlaying = false;
						setRotateBtnEnable(true);
					}
				}, 500);
			}
		});
	}

	@Override
	public void update(Observable o, Object arg) {
		// AdManager sends AdObject notifications; one for "voip_jifen" means an ad is ready, so
		// the button is re-armed subject to the usual checks.
		if (arg instanceof AdObject) {
			String adPlaceId = ((AdObject) arg).getAdPlaceId();
			if (TextUtils.equals(adPlaceId, "voip_jifen")) {
				setRotateBtnEnable(true);
			}
		}
	}

	public void updateTodayGetCredits(int points) {
		todayGetCreditsView.refreshData(points);
	}

	public void updateTotalCreditsView() {
		if (totalCreditsView != null) {
			totalCreditsView.updateCreditsViewWithAnim();
		}
	}

}
