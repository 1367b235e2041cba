/*
 * Shows today's 24 hourly check-in slots, lets the user claim the current hour's credits or watch
 * rewarded videos for bonus credits, and switches an hourly reminder. onResume rebuilds the grid
 * from stored ObjectBox records timestamped today and preloads the reward video. Tapping the
 * current slot calls addPoints, saves the record and opens a loading dialog whose dismissal shows
 * an interstitial. Reward flows post a delayed credit dialog; closing it flies the amount to the
 * top corner and only then reports it. currentIndex, currentCredit and rewardScore are shared by
 * these asynchronous callbacks, so each step reads what the step before stored.
 */
package free.call.international.phone.calling.main.checkin;

import callback.CheckInCallback;

import logging.Logger;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ArcMotion;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.ads.AdManager;
import app.api.ServerClient;
import app.credit.AppSettings;
import app.credit.dialog.CreditResultDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.ads.bean.AdObject;
import com.free.ads.config.AdPlaceBean;
import com.free.base.BaseActivity;
import com.free.base.helper.util.DensityUtils;
import com.free.base.helper.util.ToastUtils;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.callback.AdLoadListener;
import ads.callback.RewardedAdListener;

import app.dialog.RewardNotCompleteDialog;

import free.call.international.phone.calling.app.App;
import free.call.international.phone.calling.model.CheckInRecord;
import free.call.international.phone.calling.model.CheckInRecord_;
import free.call.international.phone.calling.receiver.CheckInReceiver;
import free.call.international.phone.calling.view.TotalCreditsView;

import io.objectbox.Box;

import loadingdialog.LoadingDialog;

import anim.CheckInAnimator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.pjsip.pjsua2.app.R;

import windialog.WinDialog;

public class CheckInActivity extends BaseActivity implements View.OnClickListener {
    private TextView creditsText;
    private ViewGroup rootContainer;
    private TotalCreditsView totalCreditsView;

    private RecyclerView recyclerView;
    private BaseQuickAdapter<CheckInRecord, BaseViewHolder> adapter;
    private List<CheckInRecord> checkInRecords = new ArrayList<>();
    private CheckInRewardButton rewardButton;
    private SwitchCompat reminderSwitch;
    private View toggleRow;
    /**
     * Grid position being acted on: loadCheckInRecords sets it to the current hour's slot and
     * onItemClick to the tapped one; saveCheckInRecord, setRecordState and startCheckInAnimation
     * read it.
     */
    private int currentIndex;
    /**
     * Amount passed to addPoints; onSuccess replaces it with the amount returned, which
     * saveCheckInRecord then stores on the record.
     */
    private int currentCredit;
    private LoadingDialog loadingDialog;
    private ObjectAnimator rewardAnimator;
    private CreditResultDialog creditDialog;
    /**
     * Posts the delayed credit dialogs, which may run after the screen starts finishing;
     * showCreditDialog checks for that.
     */
    private Handler handler = new Handler();
    private RewardNotCompleteDialog rewardNotCompleteDialog;
    private WinDialog winDialog;

    public CheckInActivity() {
        super(R.layout.activity_check_in);
    }

    /**
     * On success only the total view is refreshed with animation; on error a non-empty message is
     * toasted, and an empty one is taken as no network.
     */
    private void reportCredits(final int credit, final String type, String activeTime) {
        AppSettings.getInstance().addPointsWithTag(credit, type, activeTime, new CheckInCallback() {
            @Override
            public void onMessage(int currCredit, String toastMsg) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int currCredits) {
                refreshTotalCredits();
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d("onError = " + errorMsg);
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShortText(errorMsg);
                } else {
                    showNetworkUnreachableDialog();
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    private void onCloseClick(View v) {
        closeWithAd();
    }

    /**
     * The adapter parameter shadows the field, hence this.adapter. currentIndex moves to any
     * tapped slot, but a check-in starts only for the current hour when it is not yet claimed or
     * its last attempt failed.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        CheckInRecord checkInRecord = this.adapter.getItem(index);
        if (checkInRecord == null) {
            return;
        }
        currentIndex = index;
        if (checkInRecord.getState() == CheckInRecord.CHECK_STATE_CURRENT_NOT_YET
                || checkInRecord.getState() == CheckInRecord.CHECK_STATE_CURRENT_ERROR) {
            startCheckIn();
            this.adapter.notifyItemChanged(index);
        }
    }

    /**
     * The choice is saved locally, sent to the server, then the hourly alarm is scheduled or
     * cancelled to match.
     */
    private void onReminderToggled(CompoundButton btn, boolean isChecked) {
        AppSettings.setCheckInNotificationSwitch(isChecked);
        ServerClient.getInstance().refreshNotificationSetting();
        if (isChecked) {
            CheckInReceiver.scheduleHourlyAlarm(CheckInActivity.this);
        } else {
            CheckInReceiver.cancelHourlyAlarm(CheckInActivity.this);
        }
    }

    private void onRewardNotCompleteDismissed(DialogInterface dialog1) {
        // The interstitial is skipped while a win dialog is on screen, so the two are not stacked.
        if (winDialog == null || !winDialog.isShowing()) {
            AdManager.getInstance().showAd(CheckInActivity.this, "voip_jifen", null);
        }
    }

    private void onLoadingDialogDismissed(DialogInterface dialog1) {
        // 显示激励视频插屏广告
        AdManager.getInstance().showAd(CheckInActivity.this, "voip_jifen", null);
    }

    /**
     * The wheel time is recorded for wheel credits only. The animation runs for every type, but
     * credits are reported only when positive and not of type verify, so the total changes only
     * after the user closes the dialog.
     */
    private void onCreditDialogDismissed(int credit, String type, String awardKey, DialogInterface dialog1) {
        Logger.e("onDismiss... points = " + credit);
        if (TextUtils.equals(type, "wheel")) {
            ServerClient.setLastCreditsByWheelTime(System.currentTimeMillis());
        }

        animateCreditsText(credit, type);

        if (credit > 0 && !TextUtils.equals(type, "verify")) {
            reportCredits(credit, type, awardKey);
        }
    }

    private void showCreditDialog(String type, int credit, String awardKey) {
        // A screen closed during the delay can show no dialog, so the credits are reported at once.
        if (isFinishing()) {
            reportCredits(credit, type, awardKey);
            return;
        }
        // A second request while a dialog is visible is dropped whole, and its credits are not
        // reported, since reporting happens only on dismissal.
        if (creditDialog != null && creditDialog.isShowing()) {
            Logger.e("已有展示获取积分弹窗");
            return;
        }
        creditDialog = new CreditResultDialog(this);
        int titleRes = R.string.credit_dialog_message_success;
        String title = getString(titleRes);
        // Offer credits get the offer wall title; every other type keeps the success message. The
        // amount shows with a plus sign, e.g. 30 as "+30", above the HTML total from
        // AppSettings.getPoints.
        if (TextUtils.equals(type, "offer")) {
            title = getString(R.string.credit_dialog_title_offer_wall);
        }
        creditDialog.setContent(title, "+" + credit,
                Html.fromHtml(getString(R.string.credit_result_total, String.valueOf(AppSettings.getPoints()))));
        creditDialog.show();
        creditDialog.setOnDismissListener((dialog) -> onCreditDialogDismissed(credit, type, awardKey, dialog));
    }

    /**
     * Used when showRewardVideo finds no cached ad: it loads one and shows it at once. On failure
     * only the button's loading state is cleared.
     */
    private void loadRewardVideoAndShow() {
        rewardButton.setLoading(true);
        AdManager.getInstance().loadAd("voip_rewardvideo", new AdLoadListener() {
            @Override
            public void onLoadStart() {
                Logger.e("onLoadStart");
            }

            @Override
            public void onLoadSuccess(AdObject ad) {
                Logger.e("onLoadSuccess");
                rewardButton.setLoading(false);
                startCheckInAnimation();
                showRewardVideo();
            }

            @Override
            public void onLoadError(int i) {
                rewardButton.setLoading(false);
                Logger.e("onLoadError errorCode = " + i);
            }
        });
    }

    /**
     * Preload only: on success the ad stays cached for the next tap on the reward button, and the
     * button may start pulsing.
     */
    private void loadRewardVideo() {
        rewardButton.setLoading(true);
        AdManager.getInstance().loadAd("voip_rewardvideo", new AdLoadListener() {
            @Override
            public void onLoadStart() {
                Logger.e("onLoadStart");
            }

            @Override
            public void onLoadSuccess(AdObject ad) {
                Logger.e("onLoadSuccess");
                rewardButton.setLoading(false);
                startCheckInAnimation();
            }

            @Override
            public void onLoadError(int i) {
                rewardButton.setLoading(false);
                Logger.e("onLoadError errorCode = " + i);
            }
        });
    }

    /**
     * Shared by the close button and the back key: the interstitial is requested just before the
     * screen finishes.
     */
    private void closeWithAd() {
        // 显示激励视频插屏广告
        AdManager.getInstance().showAd(CheckInActivity.this, "voip_jifen", null);
        finish();
    }

    /**
     * Returns the credit text to the centre with a default transition, ready for the next flight
     * to the corner.
     */
    private void centerCreditsText() {
        //重新居中
        TransitionManager.beginDelayedTransition(rootContainer);
        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) creditsText.getLayoutParams();
        centerParams.gravity = Gravity.CENTER;
        creditsText.setLayoutParams(centerParams);
    }

    /**
     * The timestamp places the slot inside the day range that loadCheckInRecords queries, so the
     * claim survives a reload; placeholder slots get theirs only here.
     */
    private void saveCheckInRecord() {
        CheckInRecord currRecord = adapter.getItem(currentIndex);
        if (currRecord != null) {
            Box<CheckInRecord> box = App.getBoxStore().boxFor(CheckInRecord.class);
            currRecord.setTimestamp(System.currentTimeMillis());
            currRecord.setCredits(currentCredit);
            Logger.e("saveCheckInRecord = " + currRecord);
            box.put(currRecord);
        }
    }

    /**
     * Changes only the in-memory state of the current slot and redraws that cell; nothing is
     * saved.
     */
    private void setRecordState(int state) {
        CheckInRecord currRecord = adapter.getItem(currentIndex);
        if (currRecord != null) {
            currRecord.setState(state);
            adapter.notifyItemChanged(currentIndex);
        }
    }

    private void showLoadingDialog() {
        // Dismissing an earlier dialog also fires its own dismiss listener, so that one's
        // interstitial is requested too.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setOnDismissListener((dialog) -> onLoadingDialogDismissed(dialog));
        loadingDialog.show();
    }

    /**
     * Credits from this path carry no award key.
     */
    private void scheduleCreditDialog(int point, String type, long delay) {
        postCreditDialog(point, type, null, delay);
    }

    private void postCreditDialog(int point, String type, String awardKey, long delay) {
        // Delay is in milliseconds; rewards use 500.
        handler.postDelayed(() -> showCreditDialog(type, point, awardKey), delay);
    }

    /**
     * Reset to 0 when a video starts and set once a reward is granted; on close, 0 means the user
     * gave up and the not-complete dialog appears.
     */
    private int rewardScore;

    private void showRewardVideo() {
        AdObject adObject = AdManager.getInstance().getCachedAd("voip_rewardvideo");
        // 取缓存的激励视频显示
        if (adObject != null) {
            // 激励视频设置回调监听
            adObject.setAdOnRewardedCallback(new RewardedAdListener() {
                @Override
                public void onRewarded(RewardItem rewardItem) {
                    int reward = AppSettings.getRewardSeconds(); //基础奖励
                    // Half, base and one and a half times the base reward, picked with equal
                    // chance; with base 30 that is {15, 30, 45}, with base 5 integer division
                    // gives {3, 5, 7}.
                    int[] amountArray = new int[]{reward - reward / 2, reward, reward + reward / 2};
                    Random rand = new Random();
                    int randomIndex = rand.nextInt(amountArray.length);
                    int amount = amountArray[randomIndex];
                    // Handle the reward.
                    Logger.e("onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount() + " reward = " + amount);
                    rewardScore = amount;
                    // A zero amount, as from a base of 0 giving {0, 0, 0}, shows no dialog.
                    if (rewardScore != 0) {
                        scheduleCreditDialog(rewardScore, "reward", 500); // 获取奖励后
                    }
                }

                @Override
                public void onRewardVideoStarted() {
                    Logger.e("onRewardVideoStarted");
                    // Clearing the score here means a close without onRewarded finds 0.
                    rewardScore = 0;
                    showWinDialogAd();
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    Logger.e("onRewardedVideoAdOpened");
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    Logger.e("onRewardedVideoAdClosed rewardScore = " + rewardScore);
                    // Reloaded at once so the next tap finds a cached ad.
                    loadRewardVideo(); // 重新加载
                    // 确定放弃领取奖励
                    if (rewardScore == 0) {
                        showRewardNotComplete();
                    }
                }
            });
            // 显示激励视频
            adObject.showAd(this);
            // && binds tighter than ||, so this holds for every Facebook ad and for AdMob ads of
            // format "int"; those grant the reward right after showAd, without waiting for
            // onRewarded.
            if (adObject.isFacebook() || adObject.isAdmob() && TextUtils.equals(adObject.getAdFormatType(), "int")) { // 直接发放奖励
                int reward = AppSettings.getRewardSeconds(); //基础奖励
                int[] amountArray = new int[]{reward - reward / 2, reward, reward + reward / 2};
                Random rand = new Random();
                int randomIndex = rand.nextInt(amountArray.length);
                int amount = amountArray[randomIndex];
                Logger.e("onRewarded! currency: US" + " reward = " + amount);
                rewardScore = amount;
                if (rewardScore != 0) {
                    scheduleCreditDialog(rewardScore, "reward", 500); // 获取奖励后
                }
            }
        } else {
            loadRewardVideoAndShow();
        }

    }

    /**
     * The reward button pulses only when the current hour is already claimed; clearAnimation stops
     * any view animation before the animator starts.
     */
    private void startCheckInAnimation() {
        CheckInRecord currRecord = adapter.getItem(currentIndex);
        Logger.e("checkInRecord = " + currRecord + " currentIndex = " + currentIndex);
        if (currRecord != null && currRecord.getState() == CheckInRecord.CHECK_STATE_CURRENT_CHECKED) {
            rewardButton.clearAnimation();
            rewardAnimator.start();
        }
    }

    /**
     * The win dialog is shown only when the voip_win placement exists and is switched on; the
     * result says whether it appeared.
     */
    private boolean showWinDialogAd() {
        Logger.e("showWinDialogAd");
        AdPlaceBean adPlaceBean = AdManager.getInstance().findAdPlace("voip_win");
        if (adPlaceBean != null && adPlaceBean.getAdStatus() == AdPlaceBean.AD_STATUS_ON) {
            winDialog = new WinDialog(this);
            winDialog.show();
            return true;
        }
        return false;
    }

    public static void startActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CheckInActivity.class);
        // A context that is not an Activity has no task to join, so the new-task flag is added; a
        // null context is ignored.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The credit text moves from the centre to the top-end corner along an arc over 800 ms,
     * showing the new amount. When it arrives it is hidden and recentred for next time.
     */
    private void animateCreditsText(int credit, String type) {
        Transition transform = new ChangeBounds();
        transform.setPathMotion(new ArcMotion()); //设置动画实现方式
        transform.setDuration(800);
        transform.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                creditsText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                creditsText.setVisibility(View.INVISIBLE);

                centerCreditsText();

                // Worked out per type: wheel always shows the interstitial. Reward and lucky show
                // it only when no win dialog is on screen. Every other type always shows it.
                boolean isShowFullPage = TextUtils.equals(type, "wheel")
                        || (TextUtils.equals(type, "reward")
                        ? winDialog == null || !winDialog.isShowing()
                        : !TextUtils.equals(type, "lucky") || winDialog == null || !winDialog.isShowing());
                if (isShowFullPage) {
                    // 显示激励视频插屏广告
                    AdManager.getInstance().showAd(CheckInActivity.this, "voip_jifen", null);
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        // The delayed transition must start before the layout params change, or the move would
        // happen without animation.
        TransitionManager.beginDelayedTransition(rootContainer, transform);
        FrameLayout.LayoutParams endParams = (FrameLayout.LayoutParams) creditsText.getLayoutParams();
        endParams.gravity = Gravity.TOP | Gravity.END;
        endParams.topMargin = DensityUtils.dpToPx(6);
        endParams.rightMargin = DensityUtils.dpToPx(30);
        creditsText.setLayoutParams(endParams);
        creditsText.setText(String.valueOf(credit));
    }

    /**
     * State codes 4, 3 and 5 are set as raw numbers for start, finish and failure. onItemClick
     * retries only from CURRENT_NOT_YET or CURRENT_ERROR, so a cell left in one of these states
     * cannot be tapped again.
     */
    private void startCheckIn() {
        AppSettings.getInstance().addPoints(currentCredit, "hourckn", new CheckInCallback() {
            @Override
            public void onStart() {
                setRecordState(4);
            }

            @Override
            public void onMessage(int currCredit, String toastMsg) {
                ToastUtils.showLongText(toastMsg);
                setRecordState(3);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int currCredit) {
                setRecordState(3);
                // Stored before saveCheckInRecord reads it, so the saved record holds the amount
                // the server returned.
                currentCredit = currCredit;
                Logger.e("startCheckIn mCurrentCredit = " + currentCredit);
                saveCheckInRecord();
                showLoadingDialog();
            }

            @Override
            public void onError(String errorMsg) {
                setRecordState(5);
            }

        });
    }

    /**
     * Rebuilds the 24 slots from today's stored records, matched by their hour. At 14:20 with one
     * record for hour 9: slot 9 is CHECKED, 0 to 8 and 10 to 13 MISSED, 14 CURRENT_NOT_YET with
     * currentIndex 14, and 15 to 23 NOT_YET. A stored record for hour 14 would instead make slot
     * 14 CURRENT_CHECKED.
     */
    private void loadCheckInRecords() {
        // Cleared in place because the adapter holds this same list; assigning a new list would
        // leave the grid showing the old one.
        checkInRecords.clear();
        Box<CheckInRecord> box = App.getBoxStore().boxFor(CheckInRecord.class);
        long startTime = getDayStartMillis();
        long endTime = getDayEndMillis();
        List<CheckInRecord> checkInRecordList = box.query()
                .between(CheckInRecord_.timestamp, startTime, endTime)
                .build().find();
        Logger.e("list = " + checkInRecordList);
        int currHour = getCurrentHour();
        for (int i = 0; i < 24; i++) {
            CheckInRecord record = findRecordForHour(checkInRecordList, i);
            if (record == null) {
                record = new CheckInRecord();
                record.setIndex(i);
                if (i < currHour) {
                    record.setState(CheckInRecord.CHECK_STATE_MISSED);
                } else if (i == currHour) {
                    record.setState(CheckInRecord.CHECK_STATE_CURRENT_NOT_YET);
                    currentIndex = i;
                } else if (i > currHour) {
                    record.setState(CheckInRecord.CHECK_STATE_NOT_YET);
                }
            } else {
                int recordHour = record.getRecordHour();
                if (currHour != recordHour) {
                    record.setState(CheckInRecord.CHECK_STATE_CHECKED);
                } else {
                    record.setState(CheckInRecord.CHECK_STATE_CURRENT_CHECKED);
                    currentIndex = i;
                }
            }
            checkInRecords.add(record);
        }
        // Guards the case where the adapter has not been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshTotalCredits() {
        if (totalCreditsView != null) {
            totalCreditsView.updateCreditsViewWithAnim();
        }
    }

    /**
     * The first record for the hour wins if several match; null means the hour has no stored
     * record.
     */
    public CheckInRecord findRecordForHour(List<CheckInRecord> records, int hour) {
        for (CheckInRecord record : records) {
            if (record.getRecordHour() == hour) {
                return record;
            }
        }
        return null; // 如果没有找到，返回 null
    }

    public int getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Uses the device's default time zone; together with getDayStartMillis it gives an inclusive
     * range for the between query.
     */
    public long getDayEndMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23); // 23:59:59
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis(); // 返回当天23:59:59的时间戳
    }

    public long getDayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0); // 0:00:00
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis(); // 返回当天0:00:00的时间戳
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_close).setOnClickListener((v) -> onCloseClick(v));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        adapter = new BaseQuickAdapter<CheckInRecord, BaseViewHolder>(R.layout.item_check_in, checkInRecords) {

            @Override
            protected void convert(BaseViewHolder helper, CheckInRecord item) {
                CheckInItemView checkInItemView = (CheckInItemView) helper.getView(R.id.check_in_item_view);
                checkInItemView.setCheckInRecord(item);
            }
        };
        // With isFirstOnly(false), the adapter's item animation is not limited to the first
        // appearance of each item.
        adapter.isFirstOnly(false);

        recyclerView.setAdapter(adapter);
        // Six columns lay the 24 slots out as four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        rewardButton = (CheckInRewardButton) findViewById(R.id.reward_button);
        rewardButton.setOnClickListener(this);
        boolean showRewardButton = AppSettings.isRewardButtonEnabled();
        rewardButton.setVisibility(showRewardButton ? View.VISIBLE : View.GONE);
        // The pulse animator is started by startCheckInAnimation and cancelled in onDestroy.
        rewardAnimator = CheckInAnimator.createScaleAnimator(rewardButton, 0.06f, 0.3f);

        toggleRow = (View) findViewById(R.id.toggleRow);
        // Tapping the row flips the switch, which runs onReminderToggled through the change
        // listener.
        toggleRow.setOnClickListener(this);
        reminderSwitch = (SwitchCompat) findViewById(R.id.checkInReminder);
        // The saved value is applied before the listener is attached, so opening the screen does
        // not reschedule the alarm or notify the server.
        reminderSwitch.setChecked(AppSettings.isCheckInNotificationOn());
        reminderSwitch.setOnCheckedChangeListener((btn, isChecked) -> onReminderToggled(btn, isChecked));

        creditsText = (TextView) findViewById(R.id.creditsText);
        totalCreditsView = (TotalCreditsView) findViewById(R.id.totalCredits);
        rootContainer = (ViewGroup) findViewById(R.id.rootView);
    }

    /**
     * When this dialog closes, the interstitial follows unless a win dialog is showing.
     */
    public void showRewardNotComplete() {
        Logger.e("onShowRewardNotComplete");
        // 再次激励视频的弹框
        rewardNotCompleteDialog = new RewardNotCompleteDialog(this);
        rewardNotCompleteDialog.setOnDismissListener((dialog) -> onRewardNotCompleteDismissed(dialog));
        rewardNotCompleteDialog.show();
    }

    @Override
    public void onBackPressed() {
        closeWithAd();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toggleRow) {
            reminderSwitch.setChecked(!reminderSwitch.isChecked());
        } else if (v.getId() == R.id.reward_button) {
            showRewardVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed and the pulse cancelled as the screen is destroyed.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (rewardAnimator != null) {
            CheckInAnimator.cancelAnimator(rewardButton, rewardAnimator);
        }
        if (rewardNotCompleteDialog != null) {
            rewardNotCompleteDialog.dismiss();
        }
        if (winDialog != null) {
            winDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume so a new hour is picked up, and the reward video is preloaded
        // for the button.
        loadCheckInRecords();
        loadRewardVideo();
    }

}
