/*
 * Stand-in for the phone's per-SIM telephony, for Robolectric as the app's host. Robolectric's own
 * ShadowTelephonyManager answers only the no-argument calls; this shadow adds the one-int forms that
 * SimFragment1 calls by reflection, each answering what was set through Robolectric's setters
 * (setLine1Number, setSimOperator, setIsNetworkRoaming, ...), whatever SIM is asked for.
 * Registered in robolectric.properties, so every run has it.
 */
import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

@Implements(TelephonyManager.class)
public class ShadowSimTelephonyManager extends ShadowTelephonyManager {
    @Implementation
    protected String getLine1Number(int subId) {
        return getLine1Number();
    }

    @Implementation
    protected String getSimSerialNumber(int subId) {
        return getSimSerialNumber();
    }

    @Implementation
    protected String getNetworkCountryIso(int slotIndex) {
        return getNetworkCountryIso();
    }

    @Implementation
    protected String getNetworkOperator(int subId) {
        return getNetworkOperator();
    }

    @Implementation
    protected String getNetworkOperatorName(int subId) {
        return getNetworkOperatorName();
    }

    @Implementation
    protected String getSimOperator(int subId) {
        return getSimOperator();
    }

    @Implementation
    protected String getSimOperatorName(int subId) {
        return getSimOperatorName();
    }

    @Implementation
    protected String getSubscriberId(int subId) {
        return getSubscriberId();
    }

    @Implementation
    protected boolean isNetworkRoaming(int subId) {
        return isNetworkRoaming();
    }
}
