/*
 * Shows SIM, network and subscriber details in a fragment: onCreateView inflates the layout, binds
 * twelve text views, gives each a tap-to-copy listener and fills them all before returning the
 * view. Coded values (SIM state, network type and data state) are read directly from
 * TelephonyManager and mapped to string resources. Text values are fetched by method name through
 * getOutput, which finds a matching one-int method by reflection and calls it through
 * invokeByReflection for slot 0. Failed lookups yield null rather than throwing, and copyText puts
 * a tapped value on the clipboard and shows a toast.
 */
package it.sybevik.infosim.fragment;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import it.sybevik.infosim.R;

import java.lang.reflect.Method;

public class SimFragment1 extends Fragment {
    /**
     * Root view inflated in onCreateView; every text view field below is looked up inside it.
     */
    View view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    TextView tvPhoneNumber;
    TextView tvSIMState;
    TextView tvSIMSerial ;
    TextView tvNetworkCountryISO ;
    TextView tvNetworkType;
    TextView tvNetworkOperatorCode;
    TextView tvNetworkOperatorName;
    TextView tvSIMIMSI;
    TextView tvDataState;
    TextView tvRoaming;
    TextView tvSIMOperatorCode;
    TextView tvSIMOperatorName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sim1, container, false);
        tvPhoneNumber  = view.findViewById(R.id.tvPhoneNumber);
        tvSIMState = view.findViewById(R.id.tvSIMState);
        tvSIMSerial = view.findViewById(R.id.tvSIMSerial);
        tvNetworkCountryISO = view.findViewById(R.id.tvNetworkCountryISO);
        tvNetworkType = view.findViewById(R.id.tvNetworkType);
        tvNetworkOperatorCode = view.findViewById(R.id.tvNetworkOperatorCode);
        tvNetworkOperatorName = view.findViewById(R.id.tvNetworkOperatorName);
        tvSIMIMSI = view.findViewById(R.id.tvSIMIMSI);
        tvDataState = view.findViewById(R.id.tvDataState );
        tvRoaming = view.findViewById(R.id.tvRoaming);
        tvSIMOperatorCode = view.findViewById(R.id.tvSIMOperatorCode);
        tvSIMOperatorName = view.findViewById(R.id.tvSIMOperatorName);
        // All twelve listeners share one body: empty text is ignored, and any other text goes to
        // copyText.
        tvPhoneNumber.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvSIMState.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvSIMSerial.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvNetworkCountryISO.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvNetworkType.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvNetworkOperatorCode.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvNetworkOperatorName.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvSIMIMSI.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvDataState.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvRoaming.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvSIMOperatorCode.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvSIMOperatorName.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        // Filling happens inside onCreateView after the listeners are set, so getActivity() and
        // getContext() must already be non-null.
        TelephonyManager manager = ( TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // getLine1Number is requested by name for slot 0; getOutput returns the value as text, or
        // null if no one-int method matches or the call fails.
        tvPhoneNumber.setText(getOutput( getContext(),"getLine1Number", 0));

        // SIM states not listed show Unknown, as does UNKNOWN itself; NETWORK_LOCKED maps to the
        // network PIN string.
        switch(manager.getSimState()){
            case TelephonyManager.SIM_STATE_UNKNOWN:
                tvSIMState.setText(R.string.Unknown);
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                tvSIMState.setText(R.string.nosim);
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                tvSIMState.setText(R.string.requiredPIN);
                break;

            case TelephonyManager.SIM_STATE_PUK_REQUIRED :
                tvSIMState.setText(R.string.requiredPUK);
                break;

            case TelephonyManager.SIM_STATE_NETWORK_LOCKED :
                tvSIMState.setText(R.string.requiredPINnetwork);
                break;

            case TelephonyManager.SIM_STATE_READY :
                tvSIMState.setText(R.string.Ready);
                break;
            default:
                tvSIMState.setText(R.string.Unknown);

        }
        tvSIMSerial.setText(getOutput( getContext(),"getSimSerialNumber", 0));
        tvNetworkCountryISO.setText(getOutput( getContext(),"getNetworkCountryIso", 0));
        // Each listed network type constant has its own string resource; UNKNOWN and any constant
        // not listed fall to Unknown.
        switch (manager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                tvNetworkType.setText(R.string.Unknown);
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                tvNetworkType.setText(R.string.GPRS);
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                tvNetworkType.setText(R.string.EDGE);
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                tvNetworkType.setText(R.string.UMTS);
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                tvNetworkType.setText(R.string.CDMA);
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                tvNetworkType.setText(R.string.EDVOrv0);
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                tvNetworkType.setText(R.string.EDVOrvA );
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                tvNetworkType.setText(R.string.RTT);
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                tvNetworkType.setText(R.string.HSDPA);
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                tvNetworkType.setText(R.string.HSUPA);
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                tvNetworkType.setText(R.string.HSPA);
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                tvNetworkType.setText(R.string.iDen);
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                tvNetworkType.setText(R.string.EDVOrvB);
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                tvNetworkType.setText(R.string.LTE);
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                tvNetworkType.setText(R.string.eHRPD);
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                tvNetworkType.setText(R.string.HSPAplus);
                break;
            default:
                tvNetworkType.setText(R.string.Unknown);
                break;
        }
        tvNetworkOperatorCode.setText(getOutput( getContext(),"getNetworkOperator", 0));
        tvNetworkOperatorName.setText(getOutput( getContext(),"getNetworkOperatorName", 0));
        tvSIMOperatorCode.setText(getOutput( getContext(),"getSimOperator", 0));
        tvSIMOperatorName.setText(getOutput( getContext(),"getSimOperatorName", 0));
        tvSIMIMSI.setText(getOutput( getContext(),"getSubscriberId", 0));
        // Only the four listed data states set text; any other value leaves the field as the
        // layout defined it.
        switch(manager.getDataState() ){
            case TelephonyManager.DATA_DISCONNECTED :
                tvDataState.setText(R.string.Disconnected);
                break;
            case TelephonyManager.DATA_CONNECTING :
                tvDataState.setText(R.string.Connecting);
                break;
            case TelephonyManager.DATA_CONNECTED :
                tvDataState.setText(R.string.Connected);
                break;
            case TelephonyManager.DATA_SUSPENDED:
                tvDataState.setText(R.string.Suspended);
                break;

        }
        // getOutput returns text, so a Boolean true comes back as "true" and selects On; false,
        // null or a failed lookup all select Off.
        tvRoaming.setText(getString(("true".equals(getOutput( getContext(),"isNetworkRoaming", 0))?R.string.On:R.string.Off)));
        return view;
    }


    /**
     * Searches the public methods of the telephony object's runtime class for one whose name
     * contains getMethodName and that takes exactly one int, then calls it with slotID. Returns
     * the result as a string, or null when no method qualifies or the call throws.
     */
    private static String getOutput(Context context,String getMethodName, int slotID) {
        String methodName = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Telephony Manager object
        // get selected method name; a method named exactly so wins, else the last matching one
        try {
            // Resolves the runtime class of the service object, so getMethods lists public methods
            // of that class, including inherited ones, not only those declared on
            // TelephonyManager.
            Class telClass = Class.forName(telephony.getClass().getName());

             Method[] m = telClass.getMethods();
            for (int idx = 0; idx < m.length; idx++) {
                final String mName = m[idx].getName();
                // This is a substring match, so a longer name that contains the requested one also
                // qualifies, but never replaces a method whose name equals the requested one.
                if(mName.contains(getMethodName) && !getMethodName.equals(methodName)){
                    final Class[] pTypes = m[idx].getParameterTypes();
                    // Only one-int signatures are kept because invokeByReflection, given any slot
                    // other than -1, looks the method up with a single int parameter. Example: for
                    // "getSimOperator", a method getSimOperatorName(int) would pass the substring
                    // test and be chosen, but a later getSimOperator(int) would replace it.
                    if(pTypes.length == 1 && pTypes[0].getName().equals("int")){
                        methodName = mName;
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            // The class lookup runs before the loop, so on failure methodName is still null and
            // the method returns null.
            e.printStackTrace();
        }
        // get method output
        if (methodName != null) {
            try {
                // Passes false so getMethod is used, matching the public methods collected above
                // by getMethods.
                return invokeByReflection(telephony, methodName, slotID, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * invoke a Telephony Manager method by reflection
     *
     * @param telephony
     *            Telephony Manager
     * @param predictedMethodName
     *            Method name
     * @param slotID
     *            sub id
     * @param isPrivate
     *            is private method
     */
    private static String invokeByReflection(TelephonyManager telephony, String predictedMethodName, int slotID, boolean isPrivate) {

        String result = null;
        try {

            // Resolves the runtime class, as getOutput does. The lookup below must match the name
            // and parameter list exactly, or it throws NoSuchMethodException and the result stays
            // null.
            final Class<?> telephonyClass = Class.forName(telephony.getClass().getName());
            final Class<?>[] parameter = new Class[1];
            parameter[0] = int.class;
            final Method telephonyMethod;
            // A slotID of -1 selects the no-argument form, and any other value, such as 0 from
            // getOutput, selects the one-int overload. isPrivate switches to getDeclaredMethod,
            // which sees non-public methods but only those declared on that exact class.
            if (slotID != -1) {
                if (isPrivate) {
                    telephonyMethod = telephonyClass.getDeclaredMethod(predictedMethodName, parameter);
                } else {
                    telephonyMethod = telephonyClass.getMethod(predictedMethodName, parameter);
                }
            } else {
                if (isPrivate) {
                    telephonyMethod = telephonyClass.getDeclaredMethod(predictedMethodName);
                } else {
                    telephonyMethod = telephonyClass.getMethod(predictedMethodName);
                }
            }
            final Object[] obParameter = new Object[1];
            // slotID is boxed to an Integer here, and invoke unboxes it back to int for the
            // one-int parameter.
            obParameter[0] = slotID;
            if (telephonyMethod != null) {
                Object value;
                if (slotID != -1) {
                    value = telephonyMethod.invoke(telephony, obParameter);
                } else {
                    value = telephonyMethod.invoke(telephony);
                }
                // A null return from the target stays null; any other value, such as a Boolean or
                // a String, becomes its toString text.
                if (value != null) {
                    result = value.toString();
                }
            }
        } catch (Exception e) {
            // Lookup, access and invocation failures all end here, so callers only ever see null,
            // never an exception.
            result = null;
        }
        return result;
    }
    public void copyText(String text)
    {
        // Below HONEYCOMB the text clipboard imported at the top of the file takes a plain string.
        // Later versions wrap the text in a ClipData labelled "Copied Text" and set it as the
        // primary clip.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {

            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
        // The toast echoes the exact copied text after the localized copied label and a colon.
        String toastMessage = getString(R.string.copied)+": "+text;
        Toast toast=Toast.makeText(getActivity().getApplicationContext(),toastMessage,Toast.LENGTH_SHORT);
        toast.show();

    }
}
