/*
 * Device stand-in run: starts the app under Robolectric, its host, on a phone described in a
 * properties file (stubs/phone.properties, or the one given with -Dphone=FILE), prints every field
 * of both screens as its view's id name and text, then taps each view named in -Dtap=id,id,...
 * and prints what went to the clipboard and the toast. A key left out keeps Robolectric's default.
 * Run as: mvn -q test -Dtest=Phone
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.sybevik.infosim.MainActivity;

import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    private final Context app = RuntimeEnvironment.getApplication();
    private final Properties phone = new Properties();

    @Test
    public void run() throws Exception {
        try (Reader in = new FileReader(System.getProperty("phone", "stubs/phone.properties"))) {
            phone.load(in);
        }
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        String v;
        if ((v = phone.getProperty("manufacturer")) != null) ShadowBuild.setManufacturer(v);
        if ((v = phone.getProperty("brand")) != null) ShadowBuild.setBrand(v);
        if ((v = phone.getProperty("model")) != null) ShadowBuild.setModel(v);
        if ((v = phone.getProperty("release")) != null) ShadowBuild.setVersionRelease(v);
        if ((v = phone.getProperty("incremental")) != null) ShadowBuild.setVersionIncremental(v);
        if ((v = phone.getProperty("phoneType")) != null) telephony.setPhoneType(constant(v));
        if ((v = phone.getProperty("simState")) != null) telephony.setSimState(constant(v));
        if ((v = phone.getProperty("networkType")) != null) telephony.setNetworkType(constant(v));
        if ((v = phone.getProperty("dataState")) != null) telephony.setDataState(constant(v));
        if ((v = phone.getProperty("deviceId")) != null) telephony.setDeviceId(v);
        if ((v = phone.getProperty("line1Number")) != null) telephony.setLine1Number(v);
        if ((v = phone.getProperty("simSerialNumber")) != null) telephony.setSimSerialNumber(v);
        if ((v = phone.getProperty("networkCountryIso")) != null) telephony.setNetworkCountryIso(v);
        if ((v = phone.getProperty("networkOperator")) != null) telephony.setNetworkOperator(v);
        if ((v = phone.getProperty("networkOperatorName")) != null) telephony.setNetworkOperatorName(v);
        if ((v = phone.getProperty("subscriberId")) != null) telephony.setSubscriberId(v);
        if ((v = phone.getProperty("roaming")) != null) telephony.setIsNetworkRoaming(Boolean.parseBoolean(v));
        if ((v = phone.getProperty("simOperator")) != null) telephony.setSimOperator(v);
        if ((v = phone.getProperty("simOperatorName")) != null) telephony.setSimOperatorName(v);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        print(activity.findViewById(android.R.id.content));

        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.isEmpty()) continue;
            View view = activity.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
            if (view == null) throw new IllegalArgumentException("no field " + name);
            clipboard.clearPrimaryClip();
            int toasts = ShadowToast.shownToastCount();
            view.performClick();
            System.out.println("tap " + name + ": " + (!clipboard.hasPrimaryClip() ? "nothing copied"
                    : "clipboard \"" + clipboard.getPrimaryClip().getItemAt(0).getText() + "\" labelled \""
                    + clipboard.getPrimaryClip().getDescription().getLabel() + "\"")
                    + (ShadowToast.shownToastCount() > toasts ? ", toast \"" + ShadowToast.getTextOfLatestToast() + "\"" : ""));
        }
    }

    /** A TelephonyManager constant by its name, such as PHONE_TYPE_GSM. */
    private static int constant(String name) throws ReflectiveOperationException {
        return TelephonyManager.class.getField(name).getInt(null);
    }

    private void print(View view) {
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(app.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
