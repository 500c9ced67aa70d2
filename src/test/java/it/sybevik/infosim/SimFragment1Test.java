/*
 * Checks what the SIM screen shows under Robolectric. Each test sets values through
 * ShadowTelephonyManager, starts MainActivity and reads the SIM views by id. Constants for SIM
 * state, network type and data state are expected as words. A constant the screen does not list is
 * expected as Unknown, or as the layout's own text. ShadowSimTelephonyManager answers its one-int
 * forms with these same values whatever id is passed, so one set of setters serves both the plain
 * and the per-SIM calls.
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
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimFragment1Test {
    private final ShadowTelephonyManager telephony =
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
    private Activity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEveryValueOfTheSim() {
        // There are twelve setters, and each one is checked by the assertion in the same position
        // below.
        telephony.setLine1Number("+393331234567");
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        telephony.setSimSerialNumber("8939104520001234567");
        telephony.setNetworkCountryIso("it");
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        telephony.setNetworkOperator("22201");
        telephony.setNetworkOperatorName("TIM");
        telephony.setSubscriberId("222011234567890");
        // DATA_CONNECTED is expected as Connected, and roaming set to true as On.
        telephony.setDataState(TelephonyManager.DATA_CONNECTED);
        telephony.setIsNetworkRoaming(true);
        // The SIM operator code and name differ from the network operator's, so a mix-up between
        // the two pairs of views fails the test.
        telephony.setSimOperator("22210");
        telephony.setSimOperatorName("Vodafone IT");
        activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("+393331234567", text(R.id.tvPhoneNumber));
        assertEquals("Ready", text(R.id.tvSIMState));
        assertEquals("8939104520001234567", text(R.id.tvSIMSerial));
        assertEquals("it", text(R.id.tvNetworkCountryISO));
        assertEquals("LTE", text(R.id.tvNetworkType));
        assertEquals("22201", text(R.id.tvNetworkOperatorCode));
        assertEquals("TIM", text(R.id.tvNetworkOperatorName));
        // The subscriber id is expected in the view named IMSI.
        assertEquals("222011234567890", text(R.id.tvSIMIMSI));
        assertEquals("Connected", text(R.id.tvDataState));
        assertEquals("On", text(R.id.tvRoaming));
        assertEquals("22210", text(R.id.tvSIMOperatorCode));
        assertEquals("Vodafone IT", text(R.id.tvSIMOperatorName));
    }

    @Test
    public void absentSimAndUnlistedStatesShowNoSimUnknownAndLayoutText() {
        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // NETWORK_TYPE_NR is a type the screen does not name, so it is expected as Unknown.
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        telephony.setDataState(TelephonyManager.DATA_UNKNOWN);
        activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("No SIM", text(R.id.tvSIMState));
        assertEquals("Unknown", text(R.id.tvNetworkType));
        // DATA_UNKNOWN is expected to leave the view at its layout text, which this assertion
        // requires to be empty.
        assertEquals("", text(R.id.tvDataState));
        // Roaming is not set in this test, so the shadow's default of false shows as Off.
        assertEquals("Off", text(R.id.tvRoaming));
    }

    @Test
    public void networkLockedSimShowsNetworkPinPrompt() {
        telephony.setSimState(TelephonyManager.SIM_STATE_NETWORK_LOCKED);
        activity = Robolectric.setupActivity(MainActivity.class);

        // A network-locked SIM is expected to show a prompt for the network PIN instead of a
        // one-word state.
        assertEquals("Network PIN required", text(R.id.tvSIMState));
    }
}
