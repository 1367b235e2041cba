/*
 * Tests behaviour shared by the base screens. One test covers the guide's shown flag and its enter
 * button. The rest use CallScreen, a CallDialogActivity built on the guide layout, to check the
 * lifecycle flags, the unsupported-region and network-unreachable dialogs, and the forced-upgrade
 * dialog. Utils.init gets the Robolectric application before each test.
 */
package com.free.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.free.base.guide.GuideActivity;
import com.free.base.helper.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * A call screen as DialActivity and SearchActivity are: the guide's layout stands in for theirs.
     */
    public static class CallScreen extends CallDialogActivity {
        /**
         * Set only by initViews, so it shows both that the hook ran and that the layout given to
         * super was inflated.
         */
        boolean viewsReady;

        public CallScreen() {
            // The layout ID is handed to the base constructor, which the base class uses when the
            // screen is created.
            super(R.layout.activity_guide);
        }

        @Override
        protected void initViews() {
            viewsReady = findViewById(R.id.btn_guide_enter) != null;
        }
    }

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void guideShowsItsLayoutAndEnterTurnsTheGuideOff() {
        // The guide starts out marked as shown; the enter click must clear that flag and finish
        // the guide.
        assertTrue(GuideActivity.isGuideShown());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();

        guide.findViewById(R.id.btn_guide_enter).performClick();

        assertFalse(GuideActivity.isGuideShown());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void lifecycleFlagsAndCallErrorDialogs() {
        CallScreen screen = Robolectric.buildActivity(CallScreen.class).setup().get();
        assertTrue(screen.viewsReady);
        // setup() runs create, start and resume, so the base class's resumed flag must be true
        // afterwards.
        assertTrue(screen.isResumed);

        screen.onRegionNotSupported();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.region_not_support),
                ((TextView) shown.findViewById(R.id.tvDialogMsg)).getText().toString());
        // onRetry dismisses the region dialog that was just shown.
        screen.onRetry();
        assertFalse(shown.isShowing());

        screen.showNetworkUnreachableDialog();
        // The dialog's start button opens the system wireless settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnStart).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void forcedUpgradeOpensTheStoreAndClosesTheApp() {
        CallScreen screen = Robolectric.buildActivity(CallScreen.class).setup().get();
        screen.showUpgradeDialog();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        // Back does not dismiss the upgrade dialog, so the user cannot skip a forced upgrade.
        upgrade.onBackPressed();
        assertTrue(upgrade.isShowing());

        upgrade.findViewById(R.id.btnUpgrade).performClick();
        // Runs any work the upgrade click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(screen).getNextStartedActivity();
        assertNotNull(store);
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
        assertTrue(screen.isFinishing());
        // After the store intent, no other activity was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
