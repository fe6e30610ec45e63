/*
 * Starts the phone home activity directly, without a test server or AppCase, and checks that the
 * first screen shows the bottom bar with FirstMenuFragment added under that tag.
 */
package cn.bravidor.www.nggf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.bravidor.www.nggf.ui.Activity.v2.HomeActivityPhone;
import cn.bravidor.www.nggf.ui.fragment.v2.FirstMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsBottomBarAndFirstMenus() {
        HomeActivityPhone activity = Robolectric.buildActivity(HomeActivityPhone.class).setup().get();
        // Idling the main looper runs the posted work, so fragment changes are applied before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttom_menu).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FirstMenuFragment") instanceof FirstMenuFragment);
    }
}
