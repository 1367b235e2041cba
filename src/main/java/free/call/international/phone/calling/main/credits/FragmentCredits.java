/*
 * Runs the credits screen: a lucky wheel sits on top and a bottom sheet of ways to earn credits
 * sits below it. Clicks, wheel callbacks and ad callbacks all end in result dialogs posted through
 * the handler, and closing such a dialog animates the points, claims them through AppSettings and,
 * depending on the action tag, starts the wheel countdown or a win dialog. onCreateView registers
 * the fragment with the event bus, the ad manager's observers and the settings preferences, and
 * onDestroyView undoes each of these. A live ObjectBox query over today's credit records is held
 * in pendingTask and feeds today's total into the wheel view.
 */
package free.call.international.phone.calling.main.credits;

import callback.CheckInCallback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.credit.dialog.CreditResultDialog;
import app.credit.dialog.ExceedTipsDialog;
import app.credit.dialog.LimitTipsDialog;
import app.credit.AppSettings;
import app.api.ServerClient;
import app.ads.AdManager;
import app.codec.DeviceIdentity;
import app.codec.KeyPrefixer;

import loading.LoadingHelper;

import dialog.RatesCallback;
import app.dialog.RewardNotCompleteDialog;

import com.free.ads.bean.AdObject;
import com.free.base.BaseFragment;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.PermissionUtils;
import com.free.base.helper.util.ToastUtils;
import com.free.base.invite.InviteCenterActivity;
import com.free.base.view.CustomAdsView;
import com.free.base.view.ItemView;
import com.fyber.requesters.RequestError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import logging.Logger;
import app.analytics.Analytics;
import event.CreditEvent;

import windialog.WinDialog;

import free.call.international.phone.calling.app.App;
import free.call.international.phone.calling.main.checkin.CheckInActivity;
import free.call.international.phone.calling.main.iap.InAppPurchaseActivity;
import free.call.international.phone.calling.main.settings.SetPhoneActivity;
import free.call.international.phone.calling.model.AddCreditsRecord;
import free.call.international.phone.calling.model.AddCreditsRecord_;
import free.call.international.phone.calling.receiver.CheckInReceiver;
import free.call.international.phone.calling.view.LuckyWheelView;
import free.call.international.phone.calling.view.RewardVideoItemView;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.ThreadMode;
import org.pjsip.pjsua2.app.R;

import io.objectbox.reactive.DataSubscriptionList;

/**
 * Acts as wheel listener, reward-video listener, ad-manager Observer and preference listener at
 * once, so each of those sources calls back into this one instance.
 */
public class FragmentCredits extends BaseFragment implements LuckyWheelView.OnLuckWheelListener, RewardVideoItemView.OnRewardListener, Observer, SharedPreferences.OnSharedPreferenceChangeListener {

    @BindArray(R.array.credits_fortune_wheel_items)
    protected int[] itemsArray;
    @BindView(R.id.luck_wheel_container)
    protected FrameLayout luckWheelContainer;
    @BindView(R.id.luck_wheel_view)
    protected LuckyWheelView luckyWheelView;
    @BindView(R.id.rootView)
    protected CoordinatorLayout fragmentRootView;
    @BindView(R.id.credits_sheet_list)
    protected LinearLayout bottomLayout;
    @BindView(R.id.btn_customAdsView)
    protected CustomAdsView btnCustomAdsView;
    @BindView(R.id.credit_action_set_phone)
    protected View btnSetPhoneView;
    @BindView(R.id.credits_actions_bonus_lucky)
    protected ItemView btnLuckyBonusView;
    @BindView(R.id.credits_actions_reward_video)
    protected RewardVideoItemView btnRewardVideoAd;
    @BindView(R.id.credit_action_invite)
    protected ItemView btnInviteFriendView;
    @BindView(R.id.credit_action_offer_wall)
    protected ItemView btnCheckInView;
    @BindView(R.id.maskView)
    protected View maskView;
    /**
     * Created from bottomLayout in onCreateView, so collapseSheet and expandSheet must not run
     * before the view exists.
     */
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    /**
     * Holds the wheel, lucky-bonus and reward-video views whose enabled state follows the daily
     * credits status. It is filled in onCreateView and cleared in onDestroyView so a recreated
     * view does not keep references to old ones.
     */
    private List<View> enableViews = new ArrayList<>();
    /**
     * Every delayed step goes through this handler: result dialogs, the win dialog, invite dialogs
     * and wheel follow-ups.
     */
    private Handler handler = new Handler();
    /**
     * Set by loadLuckyAd and read in the lucky ad's close callback; a value above zero means an ad
     * was shown and the loading indicator is up.
     */
    private int requestId;
    /**
     * Read from the arguments in onCreate and used once in onCreateView, then set to null so a
     * recreated view does not show the verify dialog again.
     */
    private String action;
    /**
     * Only one result dialog at a time: if a second result is posted while this one is showing,
     * showResultDialog drops it, and those credits are neither shown nor claimed.
     */
    private CreditResultDialog resultDialog;
    private RatesCallback spamDialog;
    private WinDialog winDialog;
    /**
     * The query subscription delivers the current records as soon as it subscribes; this flag
     * keeps that first delivery from sending the check-in broadcast, which later deliveries do
     * send.
     */
    private boolean firstRecordLoad = true;
    /**
     * Holds the today-records subscription; onDestroyView cancels it so record updates stop
     * reaching the view.
     */
    private DataSubscriptionList pendingTask = new DataSubscriptionList();
    /**
     * Last state reported by the sheet callback. As a field it outlives the view, so onCreateView
     * can show the mask again if the sheet was expanded.
     */
    private int sheetState;
    private SharedPreferences prefs;

    /**
     * Adds the points on the server under the action tag. Only the error and success callbacks
     * act, and each checks that the fragment or view is still there, because the reply may arrive
     * after the screen is gone.
     */
    private void claimCredits(final int credits, final String action, String allowance) {
        AppSettings.getInstance().addPointsWithTag(credits, action, allowance, new CheckInCallback() {
            @Override
            public void onMessage(int credits, String message) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String message) {
                Logger.d("onError = " + message);
                if (isAdded()) {
                    // A server message is shown as a toast; an empty or null message is taken as
                    // no connection and opens the network dialog.
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShortText(message);
                    } else {
                        showNetworkUnreachableDialog();
                    }
                }
            }

            @Override
            public void onSuccess(int credit) {
                if (luckyWheelView != null) {
                    luckyWheelView.updateTotalCreditsView();
                }
            }
        });
    }

    /**
     * Returns true when the user is suspended. It also shows the rates dialog unless one is
     * already visible, and callers then stop their own action.
     */
    private boolean checkAndShowSpam() {
        boolean isSuspended = ServerClient.isSuspended();
        if (isSuspended) {
            if (spamDialog == null || !spamDialog.isShowing()) {
                //showSpamDialog
                spamDialog = RatesCallback.show(getActivity());
            }
        }
        return isSuspended;
    }

    private void loadLuckyAd() {
        // Captured now because the close callback may run later, and the loading indicator must be
        // dismissed on the same activity it was shown on.
        final Context context = getActivity();
        // When no ad can be shown the close callback runs at once, before the new request id is
        // set, so the last id is cleared first.
        requestId = 0;
        requestId = AdManager.getInstance().showLuckyAd(this, new ads.callback.AdCloseListener() {
            @Override
            public void onClose() {
                showLuckyAd(context);
            }
        });
        // A positive id means an ad is on screen, so loading stays up until showLuckyAd dismisses
        // it in the close callback.
        if (requestId > 0) {
            LoadingHelper.show(context);
        }
    }

    /**
     * Strips one leading plus sign and parses the rest: "+50" and "50" both give 50. Unparseable
     * or null text is caught and gives 0, and a 0 result is never claimed because onResultDismiss
     * claims only positive points.
     */
    private int parsePoints(String text) {
        int points = 0;
        try {
            if (text.startsWith("+")) {
                text = text.substring(1);
            }
            points = Integer.parseInt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;
    }

    private boolean isWheelPlaying() {
        // With no bound view there is no wheel, so nothing counts as playing.
        if (luckyWheelView == null) {
            return false;
        }
        return luckyWheelView.isPlayingLuckyWheel();
    }

    /**
     * requestId is passed as the points value, so the lucky result dialog shows the request id
     * returned by the ad manager; without a shown ad there is none and no dialog.
     */
    private void showLuckyAd(Context context) {
        if (requestId > 0) {
            scheduleResultDialog(requestId, "lucky");
        }
        // Dismissed whether or not a dialog was scheduled, matching the show in loadLuckyAd.
        LoadingHelper.dismiss(context);
    }

    /**
     * The peek height is the space left below the wheel. For example, a 1800 px root and a 1200 px
     * wheel container give a 600 px peek, so the collapsed sheet does not cover the wheel. It
     * needs measured heights, so onCreateView posts it to run after layout.
     */
    private void updatePeekHeight() {
        //设置luction wheel 为第一屏显示
        int peekHeight = fragmentRootView.getHeight() - luckWheelContainer.getHeight();
        bottomSheetBehavior.setPeekHeight(peekHeight);
    }

    private void onRewardIncompleteDismiss(DialogInterface dialog) {
        // The credits-place ad is held back while the win dialog is open, so the two do not stack.
        if (winDialog == null || !winDialog.isShowing()) {
            AdManager.getInstance().showAdInFragment(this, "voip_jifen");
        }
    }

    /**
     * Animates the invite points and then clears them; clearing first would animate the cleared
     * value. Clearing also stops setUserVisibleHint from offering the same invite dialog again.
     * Nothing is claimed here.
     */
    private void onInviteDismiss(DialogInterface dialog) {
        animateAddPoints(AppSettings.getInvitePoints(), "invite");
        AppSettings.clearInvitePoints();
    }

    private void showInviteResultDialog() {
        if (isAdded()) {
            CreditResultDialog dialog = new CreditResultDialog(getActivity());
            int invitePoint = AppSettings.getInvitePoints();
            String title = getString(R.string.credit_dialog_title_invite);
            // The big figure is the invite points and the message shows the current total from
            // AppSettings.
            String content = "+" + invitePoint;
            String message = getString(R.string.credit_result_invite_credits, String.valueOf(AppSettings.getPoints()));
            dialog.setContent(title, content, Html.fromHtml(message));
            dialog.show();
            dialog.setOnDismissListener(dialog1 -> {
                onInviteDismiss(dialog1);
            });
        }
    }

    private void showWinDialogDelayed() {
        showWinDialog();
    }

    /**
     * Runs when a result dialog closes, and the order follows the action tag. With "wheel" and 20
     * points it stamps the time, starts the countdown, animates 20 and claims 20 tagged "wheel".
     * With "verify" it only animates, because of the check below. With "lucky" it animates and
     * claims, then shows the win dialog 100 ms later. In every shown path allowance is null.
     */
    private void onResultDismiss(final int points, final String action, String allowance, DialogInterface dialog) {
        Logger.e("onDismiss... points = " + points);
        if (TextUtils.equals(action, "wheel")) {
            ServerClient.setLastCreditsByWheelTime(System.currentTimeMillis());
            //LuckWheel-CountDown
            luckyWheelView.startCountdown();
        }
        //add animation
        animateAddPoints(points, action);
        //add points
        if (points > 0 && !TextUtils.equals(action, "verify")) {
            claimCredits(points, action, allowance);
        }
        //show win dialog
        if (TextUtils.equals(action, "lucky")) {
            handler.postDelayed(() -> showWinDialogDelayed(), 100);
        }
    }

    /**
     * Titles the dialog by action ("offer" gets its own title) and shows "+points". The total
     * comes from AppSettings when the dialog opens, which is before the claim made on dismiss.
     */
    private void showResultDialog(String action, int points, String allowance) {
        if (isAdded()) {
            if (resultDialog != null && resultDialog.isShowing()) {
                return;
            }
            // A new dialog is built each time, and its dismiss listener carries the points and
            // action into onResultDismiss.
            resultDialog = new CreditResultDialog(getActivity());
            String title = getString(R.string.credit_dialog_message_success);
            if (TextUtils.equals(action, "offer")) {
                title = getString(R.string.credit_dialog_title_offer_wall);
            }
            String content = "+" + points;
            String message = getString(R.string.credit_result_total, String.valueOf(AppSettings.getPoints()));
            resultDialog.setContent(title, content, Html.fromHtml(message));
            resultDialog.show();
            resultDialog.setOnDismissListener(dialog -> onResultDismiss(points, action, allowance, dialog));
        }
    }

    /**
     * Close callback of tryShowAd; it removes the loading indicator that
     * showAddCreditsIntOrNativeAd may have shown.
     */
    private void showAdForCredits() {
        LoadingHelper.dismiss(getContext());
    }

    /**
     * Ends the newcomer bonus: the user is marked as no longer new, the bonus is animated but not
     * claimed here, invite points are cleared and the credits-place ad is shown.
     */
    private void onInitBonusDismissed(DialogInterface dialog) {
        AppSettings.setIsNewUser(false);
        animateAddPoints(AppSettings.getNewUserInitCredits(), null);
        AppSettings.clearInvitePoints();
        AdManager.getInstance().showAdInFragment(this, "voip_jifen");
    }

    private void showRewardVideo() {
        btnRewardVideoAd.showRewardVideoAd(false);
    }

    private void onInviteClicked() {
        //Invite
        openInviteCenter(false);
    }

    private void onOfferWallClicked() {
        //Offer Wall
        openOfferWall(false);
    }

    private void onInitBonusClicked() {
        showInitBonusDialog();
    }

    private void startFortuneWheel() {
        if (luckyWheelView != null) {
            luckyWheelView.startFortuneWheel(false);
        }
    }

    /**
     * Check-in is not opened while the wheel is spinning; without a wheel view it opens directly.
     */
    private void openCheckInIfIdle() {
        if (luckyWheelView != null) {
            if (luckyWheelView.isPlayingLuckyWheel()) {
                return;
            }
        }
        CheckInActivity.startActivity(getContext());
    }

    /**
     * Sums the credits of today's records, for example 10, 20 and 5 give 35, and passes the total
     * to the wheel. Each delivery after the first also sends the check-in broadcast.
     */
    private void onTodayRecordsLoaded(List<AddCreditsRecord> creditsRecords) {
        int totalCredits = 0;
        for (AddCreditsRecord record : creditsRecords) {
            totalCredits += record.getCredits();
        }
        if (!firstRecordLoad) {
            CheckInReceiver.sendCheckInBroadcast(getActivity(), false);
        } else {
            firstRecordLoad = false;
        }
        if (luckyWheelView != null) {
            luckyWheelView.updateTodayGetCredits(totalCredits);
        }
    }

    /**
     * A suspended user gets the rates dialog and no offer wall. The request is built only when
     * READ_PHONE_STATE is granted, and it carries the user id and device uuid as custom
     * parameters; the intent it returns is started with request code 7000, which onActivityResult
     * matches.
     */
    private void openOfferWall(boolean showReward) {
        if (checkAndShowSpam()) {
            return;
        }
        AdManager.getInstance().loadPlace("voip_jifen");
        ads.request.IntentRequestCallback requestCallback = new ads.request.IntentRequestCallback() {
            @Override
            public void onRequestError(RequestError requestError) {
                Logger.log("Something went wrong with the request: " +
                        requestError.getDescription());
            }

            @Override
            public void onIntentReceived(Intent intent) {
                Logger.log("Offers are available");
                // The intent can arrive after the fragment has been detached, and
                // startActivityForResult needs an attached fragment.
                if (isAdded()) {
                    startActivityForResult(intent, 7000);
                    Analytics.logEvent("OfferWall", "portal", showReward ? "credits" : "calls");
                }
            }
        };
        if (PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            com.fyber.requesters.OfferWallRequester.create(requestCallback).
                    addCustomParam("pub0", AppUtils.getUserId()).
                    addCustomParam("pub1", DeviceIdentity.getUuid()).request(getContext());
        }
    }

    private void showExceedLimitDialog() {
        //show exceed limit
        new ExceedTipsDialog(getActivity()).show();
    }

    /**
     * Shows at once, with no delay and no allowance.
     */
    private void scheduleResultDialog(int points, String action) {
        scheduleResultDialogDelayed(points, action, 0);
    }

    private void scheduleResultDialogDelayed(int points, final String action, final long delay) {
        postResultDialog(points, action, null, delay);
    }

    /**
     * Needs an activity when the dialog is posted; showResultDialog checks isAdded again when it
     * runs, because the fragment may detach during the delay.
     */
    private void postResultDialog(final int points, final String action, String allowance, final long delay) {
        //show win result dialog
        if (getActivity() != null) {
            handler.postDelayed(() -> showResultDialog(action, points, allowance), delay);
        }
    }

    private boolean tryShowAd() {
        // The returned flag tells whether an ad was shown, and callers use it to decide whether to
        // show loading; the close callback dismisses that loading.
        return AdManager.getInstance().showAd(getActivity(), "voip_jifen", () -> showAdForCredits());
    }

    private void onLuckyBonusClicked() {
        //lucky bonus
        loadLuckyAd();
    }

    private void showLimitTips() {
        //show limit tips
        new LimitTipsDialog(getActivity()).show();
    }

    private void showRewardVideoAndWheel() {
        btnRewardVideoAd.showRewardVideoAd(true);
    }

    private void showSpamDialog() {
        //showSpamDialog
        if (spamDialog == null || !spamDialog.isShowing()) {
            spamDialog = RatesCallback.show(getActivity());
        }
    }

    /**
     * Shows the win dialog only when the "voip_win" ad source is enabled, and keeps it in
     * winDialog so other ads can check whether it is open.
     */
    private boolean showWinDialog() {
        if (AdManager.getInstance().
                hasAdSourceEnabled("voip_win")) {
            winDialog = new WinDialog(getActivity());
            winDialog.show();
            return true;
        } else {
            return false;
        }
    }


    /**
     * A null desc is passed for the newcomer bonus; nothing happens without a wheel view.
     */
    private void animateAddPoints(int anim_points, String desc) {
        if (luckyWheelView != null) {
            luckyWheelView.startAddPointsAnim(anim_points, desc);
        }
    }

    private void openInviteCenter(boolean showReward) {
        AdManager.getInstance().loadPlace("voip_jifen");
        String portal = showReward ? "credits" : "calls";
        startActivityForResult(new Intent(getContext(), InviteCenterActivity.class), 5000);
        Analytics.logEvent("Invite", "portal", portal);
        AdManager.getInstance().loadPlace("voip_jifen");
    }

    private void showInitBonusDialog() {
        //Newbie Bonus\可领取赏金 dialog
        if (isAdded()) {
            CreditResultDialog dialog = new CreditResultDialog(getActivity());
            String title = getString(R.string.credit_dialog_title_init_bonus_credits);
            String content = "+" + AppSettings.getNewUserInitCredits();
            String message = getString(R.string.credit_result_invite_credits,
                    String.valueOf(AppSettings.getNewUserInitCredits()));
            dialog.setContent(title, content, Html.fromHtml(message));
            dialog.show();
            dialog.setOnDismissListener(dialog1 -> onInitBonusDismissed(dialog1));
        }
    }

    /**
     * All tracked views are enabled only when the status is 1; any other value, 0 included,
     * disables them all.
     */
    private void updateEnabledViews() {
        int status = AppSettings.getDailyCreditsStatus();
        for (View v : enableViews) {
            v.setEnabled(status == 1);
        }
    }

    private void refreshCustomAds() {
        // Any exception from loading the ad config is printed and swallowed, so a config failure
        // does not end the caller's step.
        try {
            if (isAdded()) {
                if (btnCustomAdsView != null) {
                    btnCustomAdsView.loadAdsConfig();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Watches the records whose timestamp falls in today's range. The start is local midnight with
     * all smaller fields zeroed, and the end adds 86,400,000 ms. Results are delivered on the main
     * thread, once at subscribe and again when the box changes.
     */
    private void loadTodayRecords() {
        Box<AddCreditsRecord> creditsRecordDao = App.getBoxStore().boxFor(AddCreditsRecord.class);
        //today start date
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 00);
        calendar.set(Calendar.SECOND, 00);
        calendar.set(Calendar.MINUTE, 00);
        calendar.set(Calendar.MILLISECOND, 00);
        long startTime = calendar.getTimeInMillis();
        //today end date
        long endTime = startTime + 24 * 60 * 60 * 1000;
        Query<AddCreditsRecord> query = creditsRecordDao.query().
                between(AddCreditsRecord_.timestamp, startTime, endTime).build();
        query.subscribe(pendingTask)
                .on(io.objectbox.android.AndroidScheduler.mainThread())
                .observer(records -> {
                    onTodayRecordsLoaded(records);
                });
    }

    public void collapseSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void expandSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Suspended users see the rates dialog instead; otherwise the phone screen opens if the
     * fragment still has an activity.
     */
    public void openSetPhone() {
        if (checkAndShowSpam()) {
            return;
        }
        FragmentActivity act = getActivity();
        if (act != null) {
            Intent intent = new Intent(act, SetPhoneActivity.class);
            startActivity(intent);
            Analytics.logEvent("PhoneNo_Set", "PhoneNo_Setted", "credits");
        }
    }

    /**
     * Does nothing unless invite points are pending. It preloads the credits place and shows the
     * invite dialog 500 ms later.
     */
    public void onInviteCreditsReceived() {
        int count = AppSettings.getInvitePoints();
        if (isAdded() && count > 0) {
            AdManager.getInstance().loadPlace("voip_jifen");
            handler.postDelayed(() -> {
                showInviteResultDialog();
            }, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the offer wall (7000) or the invite centre (5000) shows the
        // credits-place ad.
        if (requestCode == 7000 || requestCode == 5000) {
            AdManager.getInstance().showAdInFragment(this, "voip_jifen");
        }
        // The credits the game centre (11000) hands back are shown, and claimed when the dialog
        // closes. Offer-wall credits come from the server with the sign-up.
        int credits = resultCode == Activity.RESULT_OK && data != null && requestCode == 11000
                ? data.getIntExtra("key_game_center_bonus_credits", 0) : 0;
        if (credits > 0) {
            scheduleResultDialog(credits, "game");
        }
    }

    /**
     * Every bound click is refused with a toast while the wheel is spinning. The id named
     * offer_wall opens CheckInActivity, and the charge id opens the offer wall.
     */
    @OnClick({R.id.credit_action_offer_wall, R.id.credit_action_set_phone, R.id.credit_action_invite,
            R.id.credit_action_missed_calls, R.id.credits_actions_reward_video, R.id.credits_actions_bonus_lucky, R.id.creditPlaying,
            R.id.credits_action_charge, R.id.maskView})
    public void onClick(View v) {
        if (isWheelPlaying()) {
            ToastUtils.showLongResId(R.string.credit_actions_unfinished);
            return;
        }
        switch (v.getId()) {
            case R.id.credit_action_offer_wall:
                //checkInActivity
                CheckInActivity.startActivity(getContext());
                break;
            case R.id.credit_action_set_phone:
                //setPhoneActivity
                openSetPhone();
                break;
            case R.id.credit_action_invite:
                //start inviteCenter
                openInviteCenter(true);
                break;
            case R.id.credit_action_missed_calls:
                //start InAppPurchaseActivity
                InAppPurchaseActivity.startActivity(getContext());
                break;
            case R.id.credits_actions_reward_video:
                //showAdAndFortuneWheel
                showRewardVideoAndWheel();
                break;
            case R.id.credits_actions_bonus_lucky:
                //lucky bonus ad
                onLuckyBonusClicked();
                break;
            case R.id.credits_action_charge:
                //Offer Wall
                openOfferWall(true);
                break;
            case R.id.creditPlaying:
                //展开,收缩
                expandSheet();
                break;
            case R.id.maskView:
                //展开,收缩
                collapseSheet();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action key goes through KeyPrefixer, the same as the verify action compared in
        // onCreateView.
        if (getArguments() != null) {
            action = getArguments().getString(KeyPrefixer.prefixKey(".CREDITS_FRAGMENT_ACTION"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credits, container, false);
        // Binding must come first, because every step below uses the bound views.
        ButterKnife.bind(this, view);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        Logger.e("FragmentCredits-onCreateView");
        loadTodayRecords();
        // When opened for phone verification, the points text from resources is parsed and shown
        // under the "verify" tag, which onResultDismiss animates without claiming.
        if (TextUtils.equals(action, KeyPrefixer.prefixKey(".ADD_VERIFY_CREDITS_ACTION"))) {
            scheduleResultDialog(parsePoints(getString(R.string.credit_set_phone_points)), "verify");
            action = null;
        }
        bottomSheetBehavior = BottomSheetBehavior.from(bottomLayout);
        fragmentRootView.post(() -> {
            updatePeekHeight();
        });
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The mask covers the screen in every state except collapsed, and clicking it
                // collapses the sheet.
                sheetState = newState;
                maskView.setVisibility(newState == BottomSheetBehavior.STATE_COLLAPSED ? View.GONE : View.VISIBLE);
            }
        });
        // Restores the mask when the previous view was destroyed with the sheet expanded.
        if (sheetState == BottomSheetBehavior.STATE_EXPANDED) {
            maskView.setVisibility(View.VISIBLE);
        }
        luckyWheelView.setOnLuckWheelListener(this);
        btnRewardVideoAd.setOnRewardListener(this);
        // Ad-cache changes then reach update(), which shows or hides the lucky bonus item.
        AdManager.getInstance().addAdObserver(this);
        enableViews.add(luckyWheelView);
        enableViews.add(btnLuckyBonusView);
        enableViews.add(btnRewardVideoAd);
        Context context = getContext();
        if (context != null) {
            prefs = context.getSharedPreferences(AppSettings.getSpName(),
                    Context.MODE_PRIVATE);
            // The listener must be unregistered with the same prefs object, which is why it is
            // kept in a field.
            prefs.registerOnSharedPreferenceChangeListener(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelled before the views go, so no record delivery lands on a destroyed view.
        pendingTask.cancel();
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        Logger.e("FragmentCredits-onDestroyView");
        if (spamDialog != null && spamDialog.isShowing()) {
            spamDialog.dismiss();
        }
        AdManager.getInstance().removeAdObserver(this);
        //unregister listener
        if (prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }
        // Drops the old views so the next onCreateView starts from an empty list.
        enableViews.clear();
    }

    /**
     * Delivered on the main thread, so the total view can be touched directly.
     */
    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(CreditEvent event) {
        if (isAdded()) {
            if (luckyWheelView != null) {
                luckyWheelView.updateTotalCreditsView();
            }
        }
    }

    /**
     * Tells the reward-video item that the wheel has stopped, the mirror of onPlayingStart.
     */
    @Override
    public void onPlayingEnd() {
        if (isAdded()) {
            if (btnRewardVideoAd != null) {
                btnRewardVideoAd.setWheelPlaying(false);
            }
        }
    }

    @Override
    public void onPlayingStart() {
        if (isAdded()) {
            if (btnRewardVideoAd != null) {
                btnRewardVideoAd.setWheelPlaying(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The set-phone item is hidden once a phone number is on record and shown again if it is
        // not.
        boolean hasSetPhone = ServerClient.getInstance().hasPhoneNumber();
        btnSetPhoneView.setVisibility(hasSetPhone ? View.GONE : View.VISIBLE);
        if (luckyWheelView != null) {
            luckyWheelView.refreshDataWithoutAnim();
        }
        // An uncached credits place is loaded; a cached one means ads are ready, so only the
        // custom ads view is refreshed.
        if (!AdManager.getInstance().isAdCached("voip_jifen")) {
            AdManager.getInstance().loadPlace("voip_jifen");
        } else {
            refreshCustomAds();
        }
    }

    /**
     * The win dialog opened here then blocks the ads for the "reward" and "lucky" marks and the ad
     * after an incomplete reward.
     */
    @Override
    public void onRewardVideoStart() {
        showWinDialog();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the daily credits status key changes the enabled views; other keys are ignored.
        if (TextUtils.equals(key, "key_daily_credits_status")) {
            updateEnabledViews();
        }
    }

    @Override
    public void onShowExceedLimitDialog() {
        showExceedLimitDialog();
    }

    @Override
    public void onShowGetRewardCreditsDialog(int reward) {
        // Reward credits wait 500 ms before their dialog, while wheel credits show at once.
        scheduleResultDialogDelayed(reward, "reward", 500);
    }

    @Override
    public void onShowGetWheelCredits(int points) {
        scheduleResultDialog(points, "wheel");
    }

    @Override
    public void onShowLimitTipsDialog() {
        showLimitTips();
    }

    @Override
    public void onShowNetworkUnreachable() {
        showNetworkUnreachableDialog();
    }

    /**
     * The dialog's dismiss listener, set before show, shows the credits-place ad unless the win
     * dialog is open.
     */
    @Override
    public void onShowRewardNotComplete() {
        RewardNotCompleteDialog dialog = new RewardNotCompleteDialog(getActivity());
        dialog.setOnDismissListener(dialog1 -> {
            onRewardIncompleteDismiss(dialog1);
        });
        dialog.show();
    }

    @Override
    public void onShowSpamDialog() {
        showSpamDialog();
    }

    // Runs the follow-up action for the given wheel code after a short delay
    public void handleWheelEvent(int action) {
        // Each known code posts its step after 500 ms; 10010 also preloads the credits place
        // first, and 10002 waits 800 ms. Any other code does nothing.
        switch (action) {
            case 10006:
                handler.postDelayed(() -> onOfferWallClicked(), 500);
                return;
            case 10010:
                AdManager.getInstance().loadPlace("voip_jifen");
                handler.postDelayed(() -> onInitBonusClicked(), 500);
                return;
            case 10004:
                handler.postDelayed(() -> onInviteClicked(), 500);
                return;
            case 10001:
                handler.postDelayed(() -> startFortuneWheel(), 500);
                return;
            case 10002:
                handler.postDelayed(() -> openCheckInIfIdle(), 800);
                return;
            case 10003:
                handler.postDelayed(() -> showRewardVideo(), 500);
                return;
            default:
                return;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.e("isVisibleToUser = " + isVisibleToUser);
        // On becoming visible, pending invite points bring up the invite dialog, and the custom
        // ads view is refreshed.
        if (isVisibleToUser) {
            if (AppSettings.getInvitePoints() > 0) {
                onInviteCreditsReceived();
            }
            refreshCustomAds();
        }
    }

    @Override
    public void showAddCreditsIntOrNativeAd(String adfMark) {
        boolean shouldShowLoading;
        if (TextUtils.equals(adfMark, "wheel")) {
            shouldShowLoading = tryShowAd();
        } else if (TextUtils.equals(adfMark, "reward")) {
            shouldShowLoading = false;
            if (winDialog == null || !winDialog.isShowing()) {
                tryShowAd();
            }
        } else if (TextUtils.equals(adfMark, "lucky")) {
            if (winDialog == null || !winDialog.isShowing()) {
                shouldShowLoading = tryShowAd();
            } else {
                shouldShowLoading = false;
            }
        } else {
            shouldShowLoading = tryShowAd();
        }
        if (shouldShowLoading) {
            LoadingHelper.show(getActivity());
        }
    }

    @Override
    public void showAdsUnavailableStatus() {
        // The place is requested again before the toast, so a later attempt may find an ad cached.
        AdManager.getInstance().loadPlace("voip_jifen");
        ToastUtils.showLongResId(R.string.credit_ads_unavailable);
    }

    @Override
    public void showCountDownRunningStatus() {
        ToastUtils.showLongResId(R.string.credit_countdown_running);
    }

    @Override
    public void update(Observable o, Object arg) {
        AdObject luckyCachedAd = AdManager.getInstance().getCachedAd("voip_lucky");
        Logger.e("cacheStatus = voip_lucky \n " + luckyCachedAd);
        if (luckyCachedAd != null) {
            btnLuckyBonusView.setVisibility(View.VISIBLE);
        } else {
            btnLuckyBonusView.setVisibility(View.GONE);
        }
    }
}
