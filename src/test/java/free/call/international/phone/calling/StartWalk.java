package free.call.international.phone.calling;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;

import com.free.base.gdpr.PrivacyActivity;
import com.free.base.gdpr.SaveUuidActivity;
import com.free.base.guide.GuideActivity;

import org.pjsip.pjsua2.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import fragments.PermissionFragment;
import free.call.international.phone.calling.main.MainActivity;
import free.call.international.phone.calling.main.splash.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's first start as Android runs it, under Robolectric: the launcher (SplashActivity), the
 * privacy step agreed, the storage step (a new account, its folder skipped), the guide, then the
 * main screen. Each screen is printed to {@code out} when it is given. Used by StartApp and the
 * start tests.
 */
final class StartWalk {

    private final PrintStream out;
    private final Application app = RuntimeEnvironment.getApplication();

    StartWalk(PrintStream out) {
        this.out = out;
    }

    /** Runs the main looper until the condition holds (background HTTP answers included), 10 s at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Real-time deadline of 10 s. Each pass moves the looper clock on 100 ms, so looper time
        // runs well ahead of the wall clock. A timeout returns quietly; callers assert on their
        // own.
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end && sleep());
    }

    /**
     * Always true. It sits in the loop condition only to pause 20 ms after a failed check, which
     * gives background threads time to answer.
     */
    private static boolean sleep() throws InterruptedException {
        Thread.sleep(20);
        return true;
    }

    /** The launcher activity, started from the manifest's launch intent, on its first run. */
    ActivityController<SplashActivity> launch() {
        // As on a device, the manifest's start-up provider sets WorkManager up.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The launch intent comes from the manifest, as a tap on the launcher icon would send it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        show(splash.get());
        return splash;
    }

    MainActivity toMain() throws InterruptedException {
        // Runtime permissions are granted the way Robolectric grants them: the contacts ones, and
        // every one the splash asks for (SplashPermissionHelper), as a user who allows them does.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> splashController = launch();
        SplashActivity splash = splashController.get();
        // Next on the splash brings up the account choice as a dialog fragment.
        click(splash, R.id.btnNext);

        // The fragment's tag is Class.toString(), which is "class " plus the name; a plain class
        // name would find nothing.
        PermissionFragment choice = (PermissionFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(PermissionFragment.class.toString());
        show("PermissionFragment", choice.requireDialog().getWindow().getDecorView());
        choice.requireView().findViewById(R.id.btn_new_account).performClick();
        // Privacy is started for a result. Its intent is kept so the storage step's result can be
        // handed back to the splash under it.
        IntentForResult forPrivacy = shadowOf(splash).getNextStartedActivityForResult();
        // The splash goes to the background as it would behind the privacy screen; restart and
        // resume below bring it back.
        splashController.pause().stop();

        PrivacyActivity privacy = open(PrivacyActivity.class, forPrivacy.intent);
        // An activity built on its own has no caller. The splash is set as its caller, as
        // startActivityForResult would set it.
        shadowOf(privacy).setCallingActivity(splash.getComponentName());
        click(privacy, R.id.btnAccept);
        SaveUuidActivity saveUuid = open(SaveUuidActivity.class, shadowOf(privacy).getNextStartedActivity());
        click(saveUuid, R.id.btn_save_uuid_skip);

        // Started with FLAG_ACTIVITY_FORWARD_RESULT: the storage step's result goes to the splash.
        shadowOf(splash).receiveResult(forPrivacy.intent, shadowOf(saveUuid).getResultCode(), shadowOf(saveUuid).getResultIntent());
        splashController.restart().resume();
        // The splash starts its next screen only after background work, so it is polled rather
        // than idled once.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        show(splash);

        GuideActivity guide = open(GuideActivity.class, shadowOf(splash).getNextStartedActivity());
        click(guide, R.id.btn_guide_enter);
        Intent main = shadowOf(guide).getNextStartedActivity();
        // The guide's intent is resolved through the package manager and given the resolved class,
        // as the system would deliver it.
        ResolveInfo target = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The header ends in a space until the SIP number has arrived; waiting here means
        // registration is done.
        waitFor(() -> !((TextView) mainActivity.findViewById(R.id.nav_main_header_username)).getText().toString().endsWith(" "));
        show(mainActivity);
        return mainActivity;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what the screen posted while starting, so the printout shows its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        show(activity);
        return activity;
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void show(Activity activity) {
        show(activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""),
                activity.getWindow().getDecorView());
    }

    private void show(String title, View root) {
        // With no stream the walk still runs; it just prints nothing.
        if (out != null) {
            out.println("== " + title);
            print(root);
        }
    }

    /** The visible views with their texts; of a pager, only the page shown. */
    private void print(View view) {
        // Neither GONE nor INVISIBLE views are printed, and nothing under them is either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Only the page shown is printed, through the adapter's current item, rather than every
        // page the pager holds.
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() instanceof FragmentPagerAdapter) {
            ViewPager pager = (ViewPager) view;
            out.println("  [tab shown: " + pager.getAdapter().getPageTitle(pager.getCurrentItem()) + "]");
            print(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
