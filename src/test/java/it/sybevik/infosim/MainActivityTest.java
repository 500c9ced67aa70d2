/*
 * Checks the start screen under Robolectric. MainActivity must hold both fragments with their
 * views shown, and tapping a value on either screen must copy it to the clipboard and show a
 * toast. Tapping an empty value must do neither. Values are set on Robolectric's shadows before
 * setupActivity, because the views are read right after it.
 */
package it.sybevik.infosim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import it.sybevik.infosim.fragment.DeviceFragment;
import it.sybevik.infosim.fragment.SimFragment1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsBothScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // The fragments are found by the layout ids they sit under, so these ids and fragment
        // classes must stay together in the layout.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.deviceFragment) instanceof DeviceFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.simFragment) instanceof SimFragment1);
        // isShown is true only when the view and all of its ancestors are visible and attached,
        // which confirms that both screens are visible in the one layout.
        assertTrue(activity.findViewById(R.id.tvDeviceModel).isShown());
        assertTrue(activity.findViewById(R.id.tvSIMOperatorName).isShown());
    }

    @Test
    public void tappingValueOnEitherScreenCopiesItAndToasts() {
        ShadowBuild.setModel("Pixel 9");
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("+393331234567");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);

        activity.findViewById(R.id.tvDeviceModel).performClick();
        ClipData clip = clipboard.getPrimaryClip();
        // The clip carries the label Copied Text and the tapped view's text. The toast reads
        // Copied: followed by that text, here Copied: Pixel 9.
        assertEquals("Copied Text", clip.getDescription().getLabel());
        assertEquals("Pixel 9", clip.getItemAt(0).getText());
        assertEquals("Copied: Pixel 9", ShadowToast.getTextOfLatestToast());

        // A tap on the SIM screen replaces the earlier clip and shows a newer toast, so the latest
        // toast now belongs to the number.
        activity.findViewById(R.id.tvPhoneNumber).performClick();
        assertEquals("+393331234567", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copied: +393331234567", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingEmptyValueCopiesNothing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView imei = activity.findViewById(R.id.tvDeviceIMEI);
        // No device id is set in this test, so the IMEI field starts blank. This assertion guards
        // the test's precondition.
        assertEquals("", imei.getText().toString());

        imei.performClick();
        // The SIM serial is also left unset here, and is tapped as a second empty value.
        activity.findViewById(R.id.tvSIMSerial).performClick();

        // Neither tap may leave a clip or show a toast.
        assertFalse(app.getSystemService(ClipboardManager.class).hasPrimaryClip());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
