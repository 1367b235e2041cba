/*
 * Binds a credits fragment's views and click handlers. The constructor looks up each required view
 * by id in the source view, casts the typed ones and assigns them to fields on the target
 * fragment. It also registers a debouncing click listener on nine views, each of which routes the
 * clicked view to target.onClick. The binding keeps its own references to those clickable views so
 * that unbind can detach their listeners after the fragment's fields are cleared. The constructor
 * also copies an int array resource into target.itemsArray. unbind may run only once: it nulls the
 * target's fields and listeners, and a second call throws.
 */
package free.call.international.phone.calling.main.credits;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.free.base.view.CustomAdsView;
import com.free.base.view.ItemView;

import free.call.international.phone.calling.view.LuckyWheelView;
import free.call.international.phone.calling.view.RewardVideoItemView;

import org.pjsip.pjsua2.app.R;

public class FragmentCredits_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it stays set until unbind, and null means the bindings were already
     * cleared.
     */
    private FragmentCredits target;
    /**
     * Each of these fields holds the view found under the id it is assigned in the constructor,
     * which is not always the one its name suggests; they exist only so unbind can remove the
     * click listeners.
     */
    private View maskView;
    private View checkInView;
    private View inviteFriendView;
    private View rewardVideoAdView;
    private View setPhoneView;
    private View luckyBonusView;
    private View buyItemView;
    private View privacyPolicyView;
    private View termsOfServiceView;

    public FragmentCredits_ViewBinding(final FragmentCredits target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text describes the field in that error message.
        target.luckWheelContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.luck_wheel_container, "field 'luckWheelContainer'", FrameLayout.class);
        target.fragmentRootView = (CoordinatorLayout) Utils.findRequiredViewAsType(source, R.id.rootView, "field 'fragmentRootView'", CoordinatorLayout.class);
        // The mask view is stored on the fragment and in this binding, so the listener can still
        // be removed after unbind nulls the fragment's field.
        View view = Utils.findRequiredView(source, R.id.maskView, "field 'maskView' and method 'onClick'");
        target.maskView = view;
        this.maskView = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable runnable
        // posted to the main thread runs, so a fast double tap reaches onClick once; every bound
        // view calls the same target.onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view is looked up once and then cast separately, because the same instance serves as
        // both the typed field and the click source.
        View view2 = Utils.findRequiredView(source, R.id.credit_action_offer_wall, "field 'btnCheckInView' and method 'onClick'");
        target.btnCheckInView = (ItemView) Utils.castView(view2, R.id.credit_action_offer_wall, "field 'btnCheckInView'", ItemView.class);
        this.checkInView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.credit_action_invite, "field 'btnInviteFriendView' and method 'onClick'");
        target.btnInviteFriendView = (ItemView) Utils.castView(view3, R.id.credit_action_invite, "field 'btnInviteFriendView'", ItemView.class);
        this.inviteFriendView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottomLayout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.credits_sheet_list, "field 'bottomLayout'", LinearLayout.class);
        target.btnCustomAdsView = (CustomAdsView) Utils.findRequiredViewAsType(source, R.id.btn_customAdsView, "field 'btnCustomAdsView'", CustomAdsView.class);
        View view4 = Utils.findRequiredView(source, R.id.credits_actions_reward_video, "field 'btnRewardVideoAd' and method 'onClick'");
        target.btnRewardVideoAd = (RewardVideoItemView) Utils.castView(view4, R.id.credits_actions_reward_video, "field 'btnRewardVideoAd'", RewardVideoItemView.class);
        this.rewardVideoAdView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.credit_action_set_phone, "field 'btnSetPhoneView' and method 'onClick'");
        // The set-phone view is kept as a plain View with no cast, so any view type under that id
        // is accepted.
        target.btnSetPhoneView = view5;
        this.setPhoneView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.luckyWheelView = (LuckyWheelView) Utils.findRequiredViewAsType(source, R.id.luck_wheel_view, "field 'luckyWheelView'", LuckyWheelView.class);
        View view6 = Utils.findRequiredView(source, R.id.credits_actions_bonus_lucky, "field 'btnLuckyBonusView' and method 'onClick'");
        target.btnLuckyBonusView = (ItemView) Utils.castView(view6, R.id.credits_actions_bonus_lucky, "field 'btnLuckyBonusView'", ItemView.class);
        this.luckyBonusView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last three clickable views have no field on the fragment; they are bound only so
        // their clicks reach onClick.
        View view7 = Utils.findRequiredView(source, R.id.credit_action_missed_calls, "method 'onClick'");
        this.buyItemView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.creditPlaying, "method 'onClick'");
        this.privacyPolicyView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.credits_action_charge, "method 'onClick'");
        this.termsOfServiceView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Resources come from the source view's context, and the wheel items array is read once at
        // bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.itemsArray = res.getIntArray(R.array.credits_fortune_wheel_items);
    }

    @Override
    public void unbind() {
        // A local copy lets the method null the field first and still clear the fragment's
        // references.
        FragmentCredits target = this.target;
        // A second unbind, or unbind after a failed construction, ends here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call take the exception path above.
        this.target = null;
        target.luckWheelContainer = null;
        target.fragmentRootView = null;
        target.maskView = null;
        target.btnCheckInView = null;
        target.btnInviteFriendView = null;
        target.bottomLayout = null;
        target.btnCustomAdsView = null;
        target.btnRewardVideoAd = null;
        target.btnSetPhoneView = null;
        target.luckyWheelView = null;
        target.btnLuckyBonusView = null;
        // Removing each listener releases the anonymous listener objects, which hold the fragment
        // as target, before the view references are dropped.
        this.maskView.setOnClickListener(null);
        this.maskView = null;
        this.checkInView.setOnClickListener(null);
        this.checkInView = null;
        this.inviteFriendView.setOnClickListener(null);
        this.inviteFriendView = null;
        this.rewardVideoAdView.setOnClickListener(null);
        this.rewardVideoAdView = null;
        this.setPhoneView.setOnClickListener(null);
        this.setPhoneView = null;
        this.luckyBonusView.setOnClickListener(null);
        this.luckyBonusView = null;
        this.buyItemView.setOnClickListener(null);
        this.buyItemView = null;
        this.privacyPolicyView.setOnClickListener(null);
        this.privacyPolicyView = null;
        this.termsOfServiceView.setOnClickListener(null);
        this.termsOfServiceView = null;
    }
}
