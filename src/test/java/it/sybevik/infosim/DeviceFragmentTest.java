/*
 * Checks what the device screen shows under Robolectric. Each test puts build and telephony values
 * into Robolectric's shadows, starts MainActivity, which hosts the device screen, and then reads
 * the device views by id through text. The setup has to come before setupActivity, because the
 * assertions read the views right after start-up. Any value a test does not set keeps
 * Robolectric's default.
 */
package it.sybevik.infosim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    /**
     * Taken from the application's own TelephonyManager, so the values set through it are the ones
     * the started activity sees.
     */
    private final ShadowTelephonyManager telephony =
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
    private Activity activity;

    /**
     * Returns a view's text as a String. It throws ClassCastException if the id is not a TextView,
     * and NullPointerException if the started activity has no view with that id.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWhatTheDeviceReports() {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("google");
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setVersionRelease("15");
        ShadowBuild.setVersionIncremental("12345678");
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        telephony.setDeviceId("356938035643809");
        activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("Google", text(R.id.tvDeviceManufacturer));
        assertEquals("google", text(R.id.tvDeviceBrand));
        assertEquals("Pixel 9", text(R.id.tvDeviceModel));
        assertEquals("GSM", text(R.id.tvDeviceType));
        assertEquals("356938035643809", text(R.id.tvDeviceIMEI));
        assertEquals("15", text(R.id.tvSoftwareVersion));
        // Nothing above sets the SDK version, so this expectation depends on the environment the
        // test runs in, not on the setup.
        assertEquals("35", text(R.id.tvSDKVersion));
        assertEquals("12345678", text(R.id.tvBuild));
    }

    @Test
    public void unknownManufacturerAndMissingDeviceIdShowBlank() {
        // The literal text unknown is expected to show as a blank field, not as itself.
        ShadowBuild.setManufacturer("unknown");
        telephony.setDeviceId(null);
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("", text(R.id.tvDeviceManufacturer));
        assertEquals("", text(R.id.tvDeviceIMEI));
        // PHONE_TYPE_NONE has no name of its own on screen, so it is expected to show as Unknown.
        assertEquals("Unknown", text(R.id.tvDeviceType));
    }

    @Test
    public void cdmaAndSipPhonesAreNamed() {
        // This test starts the activity twice. The shadow keeps its state between the two starts,
        // so the second phone type is read by a new activity, and text reads that activity because
        // the field is reassigned.
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("CDMA", text(R.id.tvDeviceType));

        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_SIP);
        activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("SIP", text(R.id.tvDeviceType));
    }
}
