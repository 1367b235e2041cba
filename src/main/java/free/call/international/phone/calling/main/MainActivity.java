/*
 * Hosts the main screen: a drawer plus a three-page pager of contacts, calls and credits fragments
 * kept in step with a tab bar, opening on credits. Intents, activity results, EventBus events and
 * billing purchases are turned into tab switches, calls into the credits fragment, dialogs or
 * notifications. Intent data is copied into the action and deliverPhoneNumber fields by initViews
 * or onNewIntent, and onResume acts on them, clearing the number after use and the action after
 * the check-in case. Fragment positions come from the add order in initViews, so index 2 means the
 * credits tab throughout. A static receiver ties SIP network refreshes to connectivity broadcasts.
 */
package free.call.international.phone.calling.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.flyco.tablayout.CommonTabLayout;
import com.free.base.BaseFragment;
import com.free.base.CallDialogActivity;
import com.free.base.callrates.RatesActivity;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.ToastUtils;
import com.free.base.helper.util.Utils;
import com.free.base.invite.InviteCenterActivity;
import com.free.base.view.CustomAdsView;
import com.fyber.Fyber;
import com.google.android.material.navigation.NavigationView;

import calls.CallLogsListener;

import free.call.international.phone.calling.app.App;
import free.call.international.phone.calling.main.billing.BillingClientLifecycle;
import free.call.international.phone.calling.main.call.FragmentCallLogs;
import free.call.international.phone.calling.main.checkin.CheckInActivity;
import free.call.international.phone.calling.main.contacts.FragmentContacts;
import free.call.international.phone.calling.main.credits.FragmentCredits;
import free.call.international.phone.calling.main.settings.SettingsActivity;
import free.call.international.phone.calling.receiver.CheckInReceiver;
import free.call.international.phone.calling.service.BackgroundService;

import app.codec.KeyPrefixer;
import app.codec.NotificationHelper;
import app.credit.AppSettings;
import app.credit.dialog.CreditResultDialog;
import app.api.ServerClient;
import app.ads.AdManager;
import app.sip.PhoneNumbers;
import app.sip.SipManager;
import ui.tab.TabDataSource;
import ui.tab.TabSelectionListener;

import app.analytics.Analytics;
import callback.RatesCallback;
import gate.AdGate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import tabs.TabEntity;
import events.KeyPressEvent;
import events.LoadingEvent;
import events.UnusedEvent;
import events.UserInfoEvent;
import loadingdialog.LoadingDialog;
import logging.Logger;
import placement.AdPlaceEvent;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.app.R;

public class MainActivity extends CallDialogActivity implements NavigationView.OnNavigationItemSelectedListener, CallLogsListener {

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawerLayout;

    @BindView(R.id.nav_view)
    protected NavigationView navigationView;

    protected TextView usernameView;

    private CustomAdsView adsView;

    private ViewPager viewPager;
    private CommonTabLayout tabLayout;

    /**
     * Read from the application's resources when the activity object is built. The title and icon
     * arrays share their order with the fragments list: 0 is contacts, 1 is calls and 2 is
     * credits.
     */
    private String[] tabTitles = new String[]{
            Utils.getApp().getString(R.string.contacts),
            Utils.getApp().getString(R.string.calls),
            Utils.getApp().getString(R.string.credits)};
    private int[] tabUnselectedIcons = new int[]{
            R.drawable.ic_tab_contacts_normal,
            R.drawable.ic_tab_calls_normal,
            R.drawable.ic_tab_credits_normal};
    private int[] tabSelectedIcons = new int[]{
            R.drawable.ic_tab_contacts_selected,
            R.drawable.ic_tab_calls_selected,
            R.drawable.ic_tab_credits_selected};
    /**
     * Filled once in initViews. Other methods index it directly, using 1 for calls and 2 for
     * credits.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<TabDataSource> tabEntities = new ArrayList<>();

    private LoadingDialog dialog;
    /**
     * Number waiting for a call sheet. It is set from intent extras and cleared in onResume right
     * after the sheet opens.
     */
    private String deliverPhoneNumber;
    /**
     * Latest intent action. initViews hands it to the credits fragment, and onResume sets it to
     * null after handling the check-in action.
     */
    private String action;

    private Handler handler = new Handler();

    private InstallReferrerClient installReferrerClient;

    private BillingClientLifecycle billingLifecycle;

    public MainActivity() {
        super(R.layout.activity_main);
    }

    /**
     * When AppSettings reports invite points, notifies the credits fragment, switches to that tab
     * and returns true. Otherwise it returns false and leaves the tab alone. A failed cast or
     * lookup is printed, but the tab still switches.
     */
    private boolean showPendingCredits() {
        if (AppSettings.getInvitePoints() > 0) {
            try {
                FragmentCredits fragmentCredits = (FragmentCredits) fragments.get(2);
                if (fragmentCredits != null) {
                    fragmentCredits.onInviteCreditsReceived();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectTab(2);
            return true;
        }
        return false;
    }

    /**
     * A null or empty referrer stores nothing. The saved code then stays empty, so the next
     * connectInstallReferrer call queries the service again.
     */
    private void handleReferrer(ReferrerDetails referrerDetails) {
        String refer = referrerDetails.getInstallReferrer();
        if (TextUtils.isEmpty(refer)) {
            return;
        }

        AppSettings.saveReferrerCode(refer);
        AppSettings.setAdParamRefer(refer);
    }

    /**
     * Adds the billing lifecycle as an observer of this activity's lifecycle, then watches its
     * purchases. Each non-null list is checked for a completed purchase.
     */
    private void observePurchases() {
        billingLifecycle = ((App) getApplication()).getBillingLifecycle();
        getLifecycle().addObserver(billingLifecycle);

        billingLifecycle.purchases.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                if (purchases != null) {
                    checkUnclaimedPurchases(purchases);
                }
            }
        });
    }

    private void connectInstallReferrer() {
        // Once a referrer code has been saved, the referrer service is not contacted again.
        if (!TextUtils.isEmpty(AppSettings.getReferrerCode())) {
            return;
        }

        installReferrerClient = InstallReferrerClient.newBuilder(this).build();
        installReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only response code 0, the library's OK code, reads the referrer. Other codes and
                // a disconnect store nothing.
                if (responseCode == 0) {
                    try {
                        ReferrerDetails response = installReferrerClient.getInstallReferrer();
                        handleReferrer(response);

                        installReferrerClient.endConnection();
                    } catch (RemoteException e) {
                    }
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Serves pages straight from the fragments list and titles from tabTitles, so both must keep
     * the same length and order.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Starts the screen for the chosen drawer item, logging an analytics event for settings and
     * for both feedback items. In every case it then closes the drawer and reports the item as
     * handled, so an unknown id only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_invite) {
            InviteCenterActivity.startActivity(this, "me");
        } else if (id == R.id.nav_settings) {
            Analytics.logEvent("Me_Settings");
            SettingsActivity.start(this);
        } else if (id == R.id.nav_contact_us) {
            Analytics.logEvent("Me_Feedback");
            AdGate.openFeedback(this);
        } else if (id == R.id.nav_credit_feedback) {
            Analytics.logEvent("Me_Credit_Feedback");
            AdGate.openCreditFeedback(this, getString(R.string.app_name));
        } else if (id == R.id.nav_rate) {
            RatesActivity.startActivity(this);
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Only moves the pager. The page-change listener set in initViews then updates the tab bar.
     * This needs viewPager, which initViews creates.
     */
    @Override
    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void initViews() {
        // Binding must come first, because the listener on the next line uses the bound
        // navigationView.
        ButterKnife.bind(this);

        navigationView.setNavigationItemSelectedListener(this);

        // Intent used to create this Activity
        Intent intent = getIntent();
        action = intent.getAction();

        // A missing or empty extra leaves any number already held.
        String phoneNumber = intent.getStringExtra("deliver_phone_number");
        if (!TextUtils.isEmpty(phoneNumber)) {
            deliverPhoneNumber = phoneNumber;
        }

        // The header username view and the ads view are looked up by hand, since the binding only
        // fills the drawer and the navigation view.
        usernameView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.nav_main_header_username);
        adsView = navigationView.findViewById(R.id.nav_ads_view);

        // Fragment used to show main activity content
        fragments.add(new FragmentContacts());
        fragments.add(new FragmentCallLogs());
        fragments.add(new FragmentCredits());

        // The calls fragment gets this bundle even when no number was delivered, in which case the
        // value is null.
        Bundle extras = new Bundle();
        extras.putString("deliver_phone_number", deliverPhoneNumber);

        // The dialed number goes to the calls tab and the action to the credits tab.
        fragments.get(1).setArguments(extras);
        // The key is built with KeyPrefixer, the same prefixing onResume uses when it matches the
        // check-in action.
        Bundle bundle = new Bundle();
        bundle.putString(KeyPrefixer.prefixKey(".CREDITS_FRAGMENT_ACTION"), action);
        fragments.get(2).setArguments(bundle);

        tabLayout = (CommonTabLayout) findViewById(R.id.tabLayout);
        // One entity per title, pairing the selected and unselected icons that share its index.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabSelectedIcons[i], tabUnselectedIcons[i]));
        }
        tabLayout.setTabData(tabEntities);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With three pages, no page is more than two away from another, so a limit of 2 keeps all
        // three fragments alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

        // Tab taps move the pager and page changes move the tab bar, so the two stay in step in
        // both directions. A reselect only logs.
        tabLayout.setOnTabSelectListener(new TabSelectionListener() {
            @Override
            public void onTabSelect(int position) {
                Logger.debug("onTabSelect-position = " + position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                Logger.debug("onTabReselect-position = " + position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The screen opens on the credits tab.
        selectTab(2);

        // Registered here and unregistered in onDestroy, so the @Subscribe methods below run only
        // between the two.
        EventBus.getDefault().register(this);
        registerNetworkReceiver();
        // On failure a toast is shown. On success the offerwall SDK is started with the SIP number
        // as user id, stored offer points are handed out, and the upgrade dialog opens when
        // ServerClient.isWithinLimit() holds.
        ServerClient.getInstance().register(new RatesCallback() {

            @Override
            public void onError() {
                showServerConnectionErrorToast();
            }

            @Override
            public void onSuccess() {
                // Initialize fyber offerwall
                Fyber.with("YOUR_FYBER_APP_ID", MainActivity.this)
                        .withUserId(AppSettings.getSipNumber())
                        .withSecurityToken("YOUR_FYBER_SECURITY_TOKEN")
                        .start();

                int offerPoints = AppSettings.getOfferPoints();
                if (offerPoints > 0) {
                    // Points are cleared before they are shown, so each batch is announced once.
                    // For example, 50 stored points become 0, and the user sees +50 in a dialog if
                    // the activity is resumed, or in a notification otherwise.
                    AppSettings.clearOfferPoints();
                    if (isResumed) {
                        showOfferWallCredits(offerPoints);
                    } else {
                        // 通知栏
                        showOfferCreditsNotification(offerPoints);
                    }
                }

                if (ServerClient.isWithinLimit()) {
                    MainActivity.this.showUpgradeDialog();
                }
            }
        });

        // 跳转到每日签到页面
        if (TextUtils.equals(getIntent().getStringExtra("key_route_page"), "CheckIn")) {
            // The same route extra is checked again in onNewIntent for intents that reach an
            // existing activity.
            CheckInActivity.startActivity(this);
        }

        observePurchases();
    }

    /**
     * Calls SipManager.refreshNetwork only when the connected network's extra info differs from
     * the value it remembers. The first broadcasts only seed that value.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {

        private String lastExtraInfo = "";

        // Returns true when the active network's extra info differs from the last one seen
        private boolean hasNetworkChanged(Context ctx) {
            // Trace: lastExtraInfo starts empty, so a first connected broadcast with extra info
            // "A" falls through to the seeding step and returns false. A later broadcast with "B"
            // compares against "A", returns true and stores "B". A repeated "B" returns false.
            // Case is ignored when comparing.
            boolean res = false;
            try {
                ConnectivityManager cm = null;
                NetworkInfo ni = null;

                cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    ni = cm.getActiveNetworkInfo();
                    if ((ni != null) && ni.isConnectedOrConnecting()) {
                        // Only a seeded value is compared. An empty one drops to the seeding step
                        // below.
                        if (lastExtraInfo != null && !lastExtraInfo.equalsIgnoreCase("")) {
                            String newExtraInfo = ni.getExtraInfo();
                            if (newExtraInfo != null && !newExtraInfo.equalsIgnoreCase(lastExtraInfo))
                                res = true;
                            // A null new value sets the memory back to empty, so the next
                            // broadcast seeds it again instead of comparing.
                            lastExtraInfo = newExtraInfo != null ? newExtraInfo : "";
                            return res;
                        }
                    }
                    // If getExtraInfo returns null here, lastExtraInfo stays empty, so a later
                    // call can still seed it.
                    if (ni != null && lastExtraInfo != null && lastExtraInfo.equalsIgnoreCase("")) {
                        lastExtraInfo = ni.getExtraInfo() != null ? ni.getExtraInfo() : "";
                    }

                }
            } catch (Exception e) {
                // Any exception is printed and counts as no change.
                e.printStackTrace();
            }
            return res;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (hasNetworkChanged(context))
                SipManager.refreshNetwork();
        }
    }

    /**
     * Static, so every MainActivity in the process shares one receiver and its remembered extra
     * info. initViews registers it and onDestroy unregisters it.
     */
    public static NetworkChangeReceiver networkReceiver;

    private void registerNetworkReceiver() {
        try {
            if (networkReceiver == null) {
                networkReceiver = new NetworkChangeReceiver();
            }
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // A registration failure is printed, and the screen carries on without network
            // refreshes.
            this.registerReceiver(networkReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the offerwall ad placement once the credit dialog closes.
     */
    private void onOfferWallDismissed(DialogInterface dialogInterface) {
        AdManager.getInstance().showAd(this, "voip_jifen", null);
    }

    /**
     * Show offer wall credits dialog
     */
    private void showOfferWallCredits(int points) {
        // The headline shows the points just added with a plus sign. The total line shows the
        // whole balance that AppSettings reports.
        CreditResultDialog dialog = new CreditResultDialog(this);
        dialog.setContent(getString(R.string.credit_dialog_title_offer_wall), "+" + points
                , Html.fromHtml(getString(R.string.credit_result_total, String.valueOf(AppSettings.getPoints()))));
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MainActivity.this.onOfferWallDismissed(dialog);
            }
        });
    }

    private void showOfferCreditsNotification(int points) {
        // Used when the activity is not resumed, so the points are announced in a notification
        // instead of a dialog.
        String content = getString(R.string.notification_offer_credits, points);
        NotificationHelper.showCreditsCheckInNotification(this, AppUtils.getUserKey(), content);
    }

    /**
     * Puts the SIP number in the drawer header and reloads the drawer ad config if that view was
     * found. It runs on every resume and on every UserInfoEvent.
     */
    private void updateUsername() {
        usernameView.setText(getString(R.string.nav_username, AppSettings.getSipNumber()));
        if (adsView != null) {
            adsView.loadAdsConfig();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for this request code go through the same handling as the extras onNewIntent
        // reads.
        if (requestCode == 10002) {
            Logger.debug("SHOW_CALL_DETAIL_ACTIVITY resultCode = " + resultCode);
            handleCreditsResult(resultCode, data);
        }
        // The game centre, started as an ad from this activity, hands its bonus to the credits tab.
        if (requestCode == 11000) {
            fragments.get(2).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows at most one toast per list: the loop stops at the first purchase in the PURCHASED
     * state and skips other states.
     */
    private void checkUnclaimedPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                ToastUtils.showShortResId(R.string.unclaimed_credit_check);
                break;
            }

        }
    }

    /**
     * Result 5001 with data switches to the tab index in the extra, defaulting to 0, the contacts
     * tab. The six codes 10001 to 10006 switch to credits and pass the code to the fragment's
     * wheel handling. Any other code does nothing, including the -1 that onNewIntent uses when its
     * extra is missing.
     */
    private void handleCreditsResult(int resultCode, Intent data) {
        if (resultCode == 5001 && data != null) {
            int tabIndex = data.getIntExtra("key_switch_main_tab_index", 0);
            selectTab(tabIndex);
        } else if (resultCode == 10002
                || resultCode == 10004
                || resultCode == 10006
                || resultCode == 10003
                || resultCode == 10001
                || resultCode == 10005) {
            try {
                selectTab(2);
                FragmentCredits creditsFragment = (FragmentCredits) fragments.get(2);
                // The wheel call is made only once the fragment is attached to this activity.
                if (creditsFragment != null && creditsFragment.isAdded()) {
                    creditsFragment.handleWheelEvent(resultCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Clears the held number whenever the argument is non-empty, whatever its value. onResume
     * passes the field itself, so the number is dropped right after its call sheet opens.
     */
    public void consumeDeliverPhoneNumber(String deliverPhoneNumber) {
        if (!TextUtils.isEmpty(deliverPhoneNumber)) {
            // reset
            this.deliverPhoneNumber = null;
        }
    }

    @Override
    protected void onDestroy() {
        // If the shared receiver was never registered, unregistering throws; this is caught and
        // printed. A showing loading dialog is dismissed so it does not outlast the activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Logger.debug("MainActivity onDestroy");
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is shut does it go to the default
        // back handling.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ContextCompat uses startForegroundService on API 26 and later and startService before
        // that.
        super.onCreate(savedInstanceState);
        CheckInReceiver.sendCheckInBroadcast(this, true);
        ContextCompat.startForegroundService(this, new Intent(this, BackgroundService.class));

        connectInstallReferrer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AdPlaceEvent event) {
        Logger.d("adPlaceId = " + event.getAdPlaceId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        updateUsername();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnusedEvent event) {
        // Do nothing now
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadingEvent event) {
        // Ignored when the activity is not resumed. Otherwise any showing dialog is replaced, so
        // at most one loading dialog is up.
        if (isResumed) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new LoadingDialog(this);
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyPressEvent event) {
        try {
            // Sends the pressed key as a DTMF tone on the current SIP call. It does nothing when
            // there is no call, and errors from the SIP stack are printed.
            Call call = SipManager.currentCall;
            if (call != null) {
                call.dialDtmf(event.getKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check-in action clears its notification, logs the open, switches to credits and
        // replays wheel code 10002 on the fragment. Setting action to null afterwards stops later
        // resumes from repeating this.
        if (getIntent() != null && TextUtils.equals(action, KeyPrefixer.prefixKey(".SWITCH_CREDITS_SHOW_CHECK_IN"))) {
            NotificationHelper.cancelNotification(this, 29999);
            Analytics.logEvent("Notification_Open", "type", "checkin");

            selectTab(2);
            try {
                FragmentCredits creditsFragment = (FragmentCredits) fragments.get(2);
                if (creditsFragment != null && creditsFragment.isAdded()) {
                    creditsFragment.handleWheelEvent(10002);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            action = null;
        }

        // A number handed on from a tel: link opens its call sheet once.
        if (!TextUtils.isEmpty(deliverPhoneNumber)) {
            PhoneNumbers.showCallInfo(this, null, deliverPhoneNumber, null, this);
        }
        consumeDeliverPhoneNumber(deliverPhoneNumber);
        // Runs on every resume, so while AppSettings reports invite points, each resume moves the
        // pager to credits.
        showPendingCredits();
        updateUsername();
        // Checked here as well as in the server callback, so the upgrade dialog can show again on
        // each resume while the test holds.
        if (ServerClient.isWithinLimit()) {
            MainActivity.this.showUpgradeDialog();
        }
        // Asks the ad manager to load the start-page placement on every resume.
        AdManager.getInstance().loadPlace("voip_startpage");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() is not replaced. Instead the new number and action are copied into the
        // fields for onResume, and the result extra is read under the prefixed key, with -1 when
        // it is absent.
        super.onNewIntent(intent);

        String routePage = intent.getStringExtra("key_route_page");
        Logger.debug("MainActivity onNewIntent routePage = " + routePage);

        String phoneNumber = intent.getStringExtra("deliver_phone_number");
        if (!TextUtils.isEmpty(phoneNumber)) {
            deliverPhoneNumber = phoneNumber;
        }
        action = intent.getAction();

        int resultCode = intent.getIntExtra(KeyPrefixer.prefixKey(".SWITCH_CREDITS_FRAGMENT_DETAIL"), -1);
        handleCreditsResult(resultCode, intent);

        if (TextUtils.equals(routePage, "CheckIn")) {
            CheckInActivity.startActivity(this);
        }
    }

    @Override
    public void toggleDrawer() {
        // Opens the drawer from the start edge when it is closed and closes it when it is open.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
