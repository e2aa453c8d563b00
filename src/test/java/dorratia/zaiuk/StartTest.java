/*
 * Runs the app's first launch under Robolectric, from the privacy dialog to the home screen.
 * Location permissions are granted, the splash activity is built, and the privacy dialog it shows
 * is checked and accepted. The intent the splash then starts must name HomePageActivity, and that
 * intent is used to build the home activity. The test polls until four category labels are
 * visible, logs and saves a screenshot, then checks the four bottom tabs and the first fragment.
 * The polling, waiting, visibility and screenshot helpers come from AppTestBase.
 */
package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dorratia.zaiuk.activity.SplashActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.fragment.home.HomePageFragment;

/** A1: the start, from the launcher screen through the privacy dialog to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void splashAsksForPrivacyConsentThenOpensHome() {
        // Both permissions are granted before the splash is created, so they are already held when
        // it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The assertion holds only if the privacy dialog is the most recently shown dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Its two buttons show a word each, so that accept can be told from refuse.
        TextView ok = privacy.findViewById(R.id.tv_ok);
        TextView refuse = privacy.findViewById(R.id.tv_cancel);
        assertTrue(isDrawn(ok) && isDrawn(refuse));
        assertEquals("同意", ok.getText().toString());
        assertEquals("不同意", refuse.getText().toString());
        ok.performClick();

        // Waits up to 20 000 ms for the splash to start another activity, and takes the intent it
        // sent.
        Intent next = waitForStartedActivity(splash, 20_000);
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's own intent, so the home activity gets whatever that intent
        // carries.
        Activity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        // The home tab lists the post classes the backend stores (reference.json "classify").
        runUntil(() -> visibleTexts(home).containsAll(Arrays.asList("生活", "二手", "租房", "工作")), 10_000);
        String shown = String.join(" | ", visibleTexts(home));
        System.out.println("Home screen shows: " + shown);
        saveScreenshot(home, "start-home.png");
        // The four bottom-bar tab containers must all be drawn.
        for (int tab : new int[]{R.id.ll_home_page, R.id.ll_local, R.id.ll_message, R.id.ll_mine}) {
            assertTrue(isDrawn(home.findViewById(tab)));
        }
        // Takes the first fragment the manager holds, so the home fragment must be added before
        // any other.
        Fragment homeTab = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
        assertTrue(homeTab instanceof HomePageFragment);
        assertTrue(homeTab.isVisible());
    }
}
