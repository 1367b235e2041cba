/*
 * Runs the startup screen that gates entry to MainActivity. On first use it shows a privacy and
 * terms notice with Agree and Exit. From then on, Android Q and later go through a uuid storage
 * setup (SaveUuidActivity, or a folder picker chosen through PermissionFragment), and older
 * versions request runtime permissions through SplashPermissionHelper. Both paths reach
 * initEssential, which checks the network, resolves a country code from the SIM or an IP lookup,
 * and loads the ad config or the startup ads. Those loads call navigateAfterDelay, which posts
 * navigateToMainPage on the shared handler. That method forwards the intent action, any dialed
 * tel: number and any route key to MainActivity, then finishes the splash.
 */
package free.call.international.phone.calling.main.splash;

import logging.Logger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import fragments.PermissionFragment;

import com.free.ads.bean.AdObject;
import com.free.base.BaseActivity;
import com.free.base.gdpr.PrivacyActivity;
import com.free.base.gdpr.SaveUuidActivity;
import com.free.base.guide.GuideActivity;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.NetworkUtil;
import com.free.base.helper.util.SettingsUtils;
import com.free.base.helper.util.StatusBarUtils;
import com.free.base.helper.util.ToastUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.credit.AppSettings;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import free.call.international.phone.calling.app.App;
import free.call.international.phone.calling.main.MainActivity;

import permissions.PermissionCallback;

import app.analytics.Analytics;

import callback.RatesCallback;

import org.pjsip.pjsua2.app.R;

import ipinfo.IpInfoCallback;

import app.api.ServerClient;

import app.ads.AdManager;
import app.ads.AppOpenAdLoader;

import ads.callback.AdLoadListener;
import ads.callback.AdResultListener;

import app.codec.DocumentPicker;
import app.codec.NotificationHelper;
import app.codec.DeviceIdentity;
import app.codec.UrlBuilder;

/**
 * Implements PermissionFragment.Listener so the fragment can report the user's storage choice
 * through onPermissionChoice.
 */
public class SplashActivity extends BaseActivity implements PermissionFragment.Listener {

    protected CircularProgressBar progressBar;
    /**
     * Taken from the App instance in onCreate; it loads and shows the app-open ad.
     */
    AppOpenAdLoader adManager;
    /**
     * Request codes that onActivityResult uses to tell the uuid setup result (1) from the folder
     * picker result (2).
     */
    private final int requestCodeUuid = 1;
    private final int requestCodeFolder = 2;
    private View loadingView;
    private View exitButton;
    private View contentView;
    /**
     * Created together with the activity and therefore bound to the main thread's looper, so the
     * delayed navigation runs on the UI thread.
     */
    private Handler handler = new Handler();
    private PermissionFragment permissionDialog;
    /**
     * Shared by both IP lookups and loadAdConfig for their timing logs. Each of them resets it, so
     * the ad config log measures only from its own request.
     */
    private long startTime;
    /**
     * The number taken from a tel: intent, later passed to MainActivity as deliver_phone_number.
     */
    private String dialedPhone;
    private TextView privacyText;

    public SplashActivity() {
        super(R.layout.activity_splash);
    }

    /**
     * Keeps the text after "tel:"; for example "tel:12345" gives "12345". Intents without data or
     * with another scheme leave dialedPhone as it was.
     */
    private void parseDialIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri != null && uri.toString().startsWith("tel:")) {
            String scheme = uri.toString();
            dialedPhone = scheme.substring(scheme.indexOf("tel:") + 4);
            Logger.debug("phone = " + dialedPhone);
        }
    }

    /**
     * On Q and later there are three outcomes. If the guide has been shown or an external choice
     * exists but none is set, the PermissionFragment opens. If neither holds, SaveUuidActivity
     * opens for requestCodeUuid. If an external choice is set, the method falls through to
     * requestStartupPermissions, as older versions always do.
     */
    private void proceedAfterGuide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (GuideActivity.isGuideShown() || AppSettings.isExternalChoice()) {
                if (!AppSettings.isExternalChoice()) {
                    showPermissionFragment();
                    return;
                }
            } else {
                startActivityForResult(new Intent(this, SaveUuidActivity.class), requestCodeUuid);
                return;
            }
        }

        requestStartupPermissions();
    }

    /**
     * On this path only onCancel moves the screen on: it ends the first-init phase and navigates
     * after 600 ms without the app-open ad. onSuccess and onFailure take no action here. Clearing
     * first-init sends the next initEssential into its non-first-init branch.
     */
    private void loadAdConfig() {
        startTime = System.currentTimeMillis();

        AdManager.loadAdsConfigFromServer(new AdResultListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {
                Logger.debug("ad config first load duration = " + (System.currentTimeMillis() - startTime) + "ms");
                AdManager.setFirstInit(false);
                navigateAfterDelay(600L, false);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Both country lookups go on to load the ad config in onFinish, whatever the result, so
     * startup goes on even if the lookup fails.
     */
    private void loadCountryFromIpApi() {
        startTime = System.currentTimeMillis();
        // A found country code is stored as the public parameter. onError leaves the stored value
        // unchanged, and onFinish continues either way.
        ServerClient.getInstance().fetchIpApiInfo(new IpInfoCallback() {
            @Override
            public void onSuccess(String countryCode) {
                Logger.debug("ipAPI countryCode = " + countryCode);
                AppSettings.setPublicParamCountryCode(countryCode);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFinish() {
                Logger.debug("ip api load duration = " + (System.currentTimeMillis() - startTime) + "ms");
                loadAdConfig();
            }
        });
    }

    /**
     * Same flow as loadCountryFromIpApi against a different lookup service. initEssential picks it
     * on first init, and also later when the last used ip info URL differs from the current one.
     */
    private void loadCountryFromIpInfo() {
        startTime = System.currentTimeMillis();
        ServerClient.getInstance().fetchIpInfo(new IpInfoCallback() {
            @Override
            public void onSuccess(String countryCode) {
                Logger.debug("ipInfo countryCode = " + countryCode);
                AppSettings.setPublicParamCountryCode(countryCode);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFinish() {
                Logger.debug("ip info load duration = " + (System.currentTimeMillis() - startTime) + "ms");
                loadAdConfig();
            }
        });
    }

    /**
     * The isAdded check means a dialog that was never shown, or is already gone, is not dismissed
     * again.
     */
    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isAdded()) {
            permissionDialog.dismiss();
        }
    }

    /**
     * Does nothing unless the activity is resumed, so a delayed post that fires while the screen
     * is paused neither navigates nor reschedules. The forwarded action, phone and route key let
     * MainActivity act on the launch that reached the splash.
     */
    private void navigateToMainPage(boolean isPayForFullScreenAd) {
        if (!isResumed) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getAction())) {
                intent.setAction(getIntent().getAction());
            }
            if (!TextUtils.isEmpty(dialedPhone)) {
                intent.putExtra("deliver_phone_number", dialedPhone);
            }
            String routePageKey = getIntent().getStringExtra("key_route_page");
            if (!TextUtils.isEmpty(routePageKey)) {
                intent.putExtra("key_route_page", routePageKey);
            }
        }

        // In this branch MainActivity is not started; the guide opens on Q and later, and the
        // privacy page opens below Q.
        if (GuideActivity.isGuideShown()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                GuideActivity.launch(this);
            } else {
                PrivacyActivity.startActivity(this);
            }
        } else {
            // True only when loadAppOpenAd's load succeeded. MainActivity then starts after the ad
            // closes or fails to show. Otherwise it starts at once and the start-page ad is shown
            // over it.
            if (isPayForFullScreenAd) {
                adManager.showAd(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        startActivity(intent);
                    }
                });
            } else {
                startActivity(intent);
                AdManager.getInstance().showAd(this, "voip_startpage", null);
            }
        }

        // Runs in every branch that passes the resume check, even while the app-open ad is still
        // on screen. The ad callbacks start MainActivity from the intent they captured.
        finish();
    }

    private void onPrivacyTermsClicked(View view) {
        openPrivacyPage();
    }

    private void onExitClicked(View view) {
        finish();
    }

    private void onAgreeClicked(View view) {
        proceedAfterGuide();
    }

    /**
     * Opens the app's system settings so the user can grant the permissions by hand, and closes
     * the splash.
     */
    private void onNeverAskOkClicked(DialogInterface dialog, int which) {
        SettingsUtils.openAppSettings();
        finish();
    }

    private void onNeverAskCancelClicked(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * onAllow leads SplashPermissionHelper to issue the system request with code 5.
     */
    private static void onRationaleAllowClicked(PermissionCallback callback, DialogInterface dialog, int which) {
        callback.onAllow();
    }

    /**
     * cancel already calls exitAfterPermissionDenied on the activity if it is still reachable; the
     * finish here runs regardless.
     */
    private void onRationaleDenyClicked(PermissionCallback callback, DialogInterface dialog, int which) {
        callback.cancel();
        finish();
    }

    /**
     * The request code decides which onActivityResult branch handles the picked folder.
     */
    private void onPermissionSettingsClicked(int requestCode, DialogInterface dialog, int which) {
        DocumentPicker.open(this, requestCode);
    }

    private static void onDialogCancel(DialogInterface dialog, int which) {
    }

    /**
     * Reopens the folder picker under requestCodeFolder, so a bad pick can be retried as many
     * times as the user likes.
     */
    private void onFileNotFoundOk(DialogInterface dialog, int which) {
        DocumentPicker.open(this, requestCodeFolder);
    }

    private static void onFileNotFoundCancel(DialogInterface dialog, int which) {
    }

    /**
     * isInitUuidPermission chooses both the wording and the request code. onPermissionChoice calls
     * this only with false, which gives the welcome-back text and requestCodeFolder.
     */
    private void showPermissionDialog(boolean isInitUuidPermission) {
        String title, message;
        String appName = getString(R.string.app_name);
        int requestCode;
        if (isInitUuidPermission) {
            title = getString(R.string.select_folder_title, appName);
            message = getString(R.string.select_folder);
            requestCode = requestCodeUuid;
        } else {
            title = getString(R.string.welcome_back);
            message = getString(R.string.select_folder_old, appName);
            requestCode = requestCodeFolder;
        }

        final int finalRequestCode = requestCode;
        new AlertDialog.Builder(this, R.style.RationaleDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.button_continue, (dialog, which) -> onPermissionSettingsClicked(finalRequestCode, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onDialogCancel(dialog, which))
                .show();
    }

    /**
     * Keeps a single fragment instance and returns early if it is already added, so repeated
     * results cannot stack copies. The tag is the class's toString, "class
     * fragments.PermissionFragment".
     */
    private void showPermissionFragment() {
        if (permissionDialog != null && permissionDialog.isAdded()) {
            return;
        }

        if (permissionDialog == null) {
            permissionDialog = PermissionFragment.newInstance();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        permissionDialog.show(fragmentManager, PermissionFragment.class.toString());
    }

    /**
     * Shown when the folder picker returns no usable uuid folder. Cancel has an empty handler and
     * leaves the splash waiting on this screen.
     */
    private void showFileNotFoundDialog() {
        final String appName = getString(R.string.app_name);
        String description = getString(R.string.file_not_found_desc, appName, appName);
        new AlertDialog.Builder(this, R.style.RationaleDialog)
                .setTitle(R.string.file_not_found_title)
                .setMessage(description)
                .setPositiveButton(R.string.button_continue, (dialog, which) -> onFileNotFoundOk(dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onFileNotFoundCancel(dialog, which))
                .show();
    }

    /**
     * Clears the ad-forbidden state first. When the "voip_qidong2" app-open ad is not cached it is
     * loaded: success navigates with the full-screen ad after 600 ms, and an error falls back to
     * the start-page ad. When it is already cached, the start-page path runs directly.
     */
    private void loadAppOpenAd() {
        AdManager.getInstance().resetAdForbidden();
        if (!AdManager.getInstance().isAdCached("voip_qidong2")) {
            adManager.loadStartupAd(new AdLoadListener() {
                @Override
                public void onLoadStart() {

                }

                @Override
                public void onLoadSuccess(AdObject adObject) {
                    Logger.debug("startLoadAppOpenAd onLoadSuccess isResumed = " + isResumed);
                    navigateAfterDelay(600L, true);
                }

                @Override
                public void onLoadError(int errorCode) {
                    Logger.debug("onLoadErrorstartLoadAppOpenAd onLoadSuccess onLoadError = " + errorCode);
                    loadStartPageAd();
                }
            });
        } else {
            loadStartPageAd();
        }
    }

    /**
     * A cached start-page ad waits 1200 ms before navigating. Otherwise the ad is loaded: success
     * navigates after 600 ms only while the screen is resumed, and an error navigates after 600 ms
     * regardless. Every path here passes false, so the start-page ad is shown after MainActivity
     * starts.
     */
    private void loadStartPageAd() {
        boolean checkIfCachedAd = AdManager.getInstance().isAdCached("voip_startpage");
        Logger.debug("startLoadStartPageAd checkIfCachedAd = " + checkIfCachedAd);
        if (!checkIfCachedAd) {
            AdManager.getInstance().loadAd("voip_startpage", new AdLoadListener() {
                @Override
                public void onLoadStart() {
                    Logger.debug("startLoadStartPageAd onLoadStart");
                }

                @Override
                public void onLoadSuccess(AdObject adObject) {
                    Logger.debug("startLoadStartPageAd onLoadSuccess isResumed = " + isResumed);
                    if (isResumed) {
                        navigateAfterDelay(600L, false);
                    }
                }

                @Override
                public void onLoadError(int errorCode) {
                    Logger.error("startLoadStartPageAd onLoadError errorCode = " + errorCode);
                    navigateAfterDelay(600L, false);
                }
            });
        } else {
            navigateAfterDelay(1200L, false);
        }
    }

    /**
     * When ServerClient.isWithinLimit() is true, navigation stops: the spinner is hidden and the
     * upgrade dialog shown instead. Otherwise each call posts its own delayed navigateToMainPage.
     */
    protected void navigateAfterDelay(long delay, boolean isPayForFullScreenAd) {
        if (ServerClient.isWithinLimit()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            showUpgradeDialog();
            return;
        }

        handler.postDelayed(() -> navigateToMainPage(isPayForFullScreenAd), delay);
    }

    /**
     * Switches the layout to the loading state and marks the user as started, so later launches
     * skip the terms notice in initViews. With no network it shows the fatal error and returns
     * before any lookup, preload or tel: parsing.
     */
    void initEssential() {
        progressBar.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        dismissPermissionDialog();

        Logger.debug("initEssential");
        AppSettings.setGetStarted();

        if (!NetworkUtil.isConnected()) {
            // network is not available
            showNetworkConnectionFatalError();
            return;
        }

        Logger.debug("ifSuspend = " + ServerClient.isSuspended());
        // On first init the SIM country is used unless it is "UN", in which case ipinfo is
        // queried. Both routes end in loadAdConfig, and registration runs alongside. Later
        // launches look the country up again only while the stored code is unknown. The ip-api
        // lookup is chosen when the last ip info URL equals the current one. A known or
        // SIM-derived code goes straight to loadAppOpenAd, whereas both IP lookups end in
        // loadAdConfig.
        if (AdManager.isFirstInit()) {
            String simCountryIso = UrlBuilder.getSimCountryCode();
            if (TextUtils.equals(simCountryIso, "UN")) {
                loadCountryFromIpInfo();
            } else {
                Logger.debug("simCountryIso = " + simCountryIso);
                AppSettings.setPublicParamCountryCode(simCountryIso);
                loadAdConfig();
            }

            // Registration is not awaited by navigation; on success it refreshes the notification
            // setting, and errors are ignored.
            ServerClient.getInstance().register(new RatesCallback() {
                @Override
                public void onSuccess() {
                    ServerClient.getInstance().refreshNotificationSetting();
                }

                @Override
                public void onError() {
                }
            });
        } else {
            if (AppSettings.isPublicParamCountryCodeUnknown()) {
                String simCountryIso = UrlBuilder.getSimCountryCode();
                if (TextUtils.equals(simCountryIso, "UN")) {
                    if (TextUtils.equals(AppSettings.getLastIpInfoUrl(), AppSettings.getIpInfoUrl())) {
                        loadCountryFromIpApi();
                    } else {
                        loadCountryFromIpInfo();
                    }
                } else {
                    Logger.debug("simCountryIso = " + simCountryIso);
                    AppSettings.setPublicParamCountryCode(simCountryIso);
                    loadAppOpenAd();
                }
            } else {
                loadAppOpenAd();
            }
        }

        // Runs after the async loads have been started. The earliest navigation is a 600 ms post,
        // which in practice leaves time for parseDialIntent to set dialedPhone before it is
        // forwarded.
        AdManager.getInstance().preloadAllAds();
        NotificationHelper.cancelCheckInNotification(this);
        parseDialIntent(getIntent());
    }

    /**
     * Both entry points do the same work; SplashPermissionHelper calls startupAfterStorage, and
     * requestStartupPermissions calls startupAfterPermission on Q and later.
     */
    void startupAfterPermission() {
        initEssential();
    }

    void startupAfterStorage() {
        initEssential();
    }

    /**
     * Q and later skip the runtime request and start at once; older versions go through
     * SplashPermissionHelper's grant, rationale or request flow.
     */
    void requestStartupPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startupAfterPermission();
        } else {
            SplashPermissionHelper.requestStartupPermissions(this);
        }
    }

    /**
     * Before the user has started, the screen shows the terms link plus Exit and Agree, and Agree
     * leads to proceedAfterGuide. After that, the loading state is shown and proceedAfterGuide
     * runs straight away.
     */
    @Override
    protected void initViews() {
        progressBar = findViewById(R.id.progressBar);

        loadingView = findViewById(R.id.containerLoading);
        exitButton = findViewById(R.id.btnExit);
        contentView = findViewById(R.id.containerContent);
        View rootView = findViewById(R.id.rootView);
        rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);

        if (!AppSettings.isGetStarted()) {
            privacyText = findViewById(R.id.tvTerm);
            Spanned spanned = Html.fromHtml(getString(R.string.splash_btn_privacy_terms, AppUtils.getAppName()));
            privacyText.setText(spanned);
            privacyText.setOnClickListener(view -> onPrivacyTermsClicked(view));

            exitButton.setVisibility(View.VISIBLE);
            exitButton.setOnClickListener(v -> onExitClicked(v));

            View agreeButton = findViewById(R.id.btnNext);
            agreeButton.setOnClickListener(v -> onAgreeClicked(v));
        } else {
            loadingView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);

            proceedAfterGuide();
        }
    }

    /**
     * true opens SaveUuidActivity if the policy was accepted, or PrivacyActivity if not, both
     * under requestCodeUuid. false asks the user to pick the existing folder.
     */
    @Override
    public void onPermissionChoice(boolean isInitUuidPermission) {
        if (isInitUuidPermission) {
            if (AppSettings.isPolicyAccepted()) {
                startActivityForResult(new Intent(this, SaveUuidActivity.class), requestCodeUuid);
            } else {
                startActivityForResult(new Intent(this, PrivacyActivity.class), requestCodeUuid);
            }
        } else {
            showPermissionDialog(isInitUuidPermission);
        }
    }

    /**
     * Html.fromHtml followed by toString drops the markup and keeps the plain text. The dialog
     * cannot be cancelled, so the user must choose OK or Cancel, and both close the splash.
     */
    void showNeverAskAgainDialog() {
        if (AppUtils.isDebugBuild()) {
            ToastUtils.showLongText("Phone and Storage onNeverAskAgain");
        }
        Spanned spanned = Html.fromHtml(getString(R.string.phone_microphone_and_storage_permission_never_ask_again));
        new AlertDialog.Builder(this)
                .setMessage(spanned.toString())
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> onNeverAskOkClicked(dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> onNeverAskCancelClicked(dialog, which))
                .show();
    }

    void exitAfterPermissionDenied() {
        finish();
    }

    /**
     * Non-cancellable, so the user must press Allow or Deny; Deny both cancels the callback and
     * closes the screen.
     */
    void showPermissionRationale(PermissionCallback callback) {
        Spanned spanned = Html.fromHtml(getString(R.string.request_phone_microphone_and_storage_permission_html_tips, AppUtils.getAppName()));
        new AlertDialog.Builder(this)
                .setMessage(spanned.toString())
                .setCancelable(false)
                .setPositiveButton(R.string.button_allow, (dialog, which) -> onRationaleAllowClicked(callback, dialog, which))
                .setNegativeButton(R.string.button_deny, (dialog, which) -> onRationaleDenyClicked(callback, dialog, which))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the uuid setup, cancel closes the app and OK continues to permissions. Other result
        // codes do nothing.
        if (requestCode == requestCodeUuid) {
            if (resultCode == RESULT_CANCELED) {
                finishAndClose();
            } else if (resultCode == RESULT_OK) {
                requestStartupPermissions();
            }
        } else if (requestCode == requestCodeFolder && resultCode == RESULT_OK) {
            // read data success
            if (data != null) {
                Uri treeUri = data.getData();
                if (treeUri != null && DeviceIdentity.checkUuidUri(treeUri)) {
                    // persist the read and write permission on the picked uri
                    getContentResolver().takePersistableUriPermission(treeUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    AppSettings.setExternalUri(treeUri.toString());
                    AppSettings.setExternalChoice(1);
                    requestStartupPermissions();
                    return;
                }
            }

            showFileNotFoundDialog();
        } else {
            // Reached for a cancelled folder pick and for any unknown request code; both reopen
            // the storage choice fragment.
            showPermissionFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTransparentStatusBar(true);
        adManager = ((App) getApplication()).getSdkHelper();
        super.onCreate(savedInstanceState);
        debug = false;
        Intent intent = getIntent();
        if (TextUtils.equals(intent.getStringExtra("key_extra"), "from_foreground_notification")) {
            Analytics.logEvent("Notification_Open", "type", "foreground");
        }
        Logger.debug("SplashActivity intent extra = " + intent.getExtras());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger.debug("onNewIntent");
        parseDialIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SplashPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        NetworkUtil.isConnected();
    }
}
