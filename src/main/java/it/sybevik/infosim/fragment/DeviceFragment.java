/*
 * Shows device facts in a fragment: onCreateView inflates the layout, binds eight text views and
 * fills them once through loadData, using Build constants and the telephony service. It then makes
 * each view copy its text to the clipboard on tap. loadData must run after the views are bound,
 * because it writes into those fields. copyText is shared by every listener and confirms each copy
 * with a short toast.
 */
package it.sybevik.infosim.fragment;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import it.sybevik.infosim.R;

public class DeviceFragment  extends Fragment {
    /**
     * Root view inflated in onCreateView; every text view field below is looked up inside it.
     */
    View view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    TextView tvManufacturer;
    TextView tvBrand;
    TextView tvModel;
    TextView tvDeviceType;
    TextView tvDeviceIMEI;
    TextView tvSoftwareVersion;
    TextView tvSDKVersion;
    TextView tvBuild;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        view = inflater.inflate(R.layout.fragment_device, container, false);
        tvManufacturer = view.findViewById(R.id.tvDeviceManufacturer);
        tvBrand = view.findViewById(R.id.tvDeviceBrand );
        tvModel = view.findViewById(R.id.tvDeviceModel);
        tvDeviceType = view.findViewById(R.id.tvDeviceType);
        tvDeviceIMEI = view.findViewById(R.id.tvDeviceIMEI);
        tvSoftwareVersion = view.findViewById(R.id.tvSoftwareVersion);
        tvSDKVersion = view.findViewById(R.id.tvSDKVersion);
        tvBuild = view.findViewById(R.id.tvBuild);
        // Runs after every findViewById above; calling it earlier would write into null fields.
        loadData(); 
        // All eight listeners below share one body: a view with empty text is ignored, and any
        // other text is passed to copyText.
        tvManufacturer.setOnClickListener (new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                        TextView tv = (TextView) v;
                        if(!tv.getText().toString().isEmpty())
                        {
                            copyText(tv.getText().toString());
                        }
                    }
                });
        tvBrand.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvModel.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvDeviceType.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvDeviceIMEI.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvSoftwareVersion.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvSDKVersion.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        tvBuild.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if(!tv.getText().toString().isEmpty())
                {
                    copyText(tv.getText().toString());
                }
            }
        });
        return view;
    }

    public void loadData() {
        // getActivity() must be non-null here; in this class loadData is only called from
        // onCreateView, while the fragment is attached.
        TelephonyManager manager = ( TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // The literal "unknown" is shown as a blank field, which also stops the listener from
        // copying it, since empty text is skipped.
        tvManufacturer.setText(Build.MANUFACTURER.equals("unknown") ? "":Build.MANUFACTURER);
        tvBrand.setText(Build.BRAND);
        tvModel.setText(Build.MODEL);
        // Maps the phone type constant to a string resource; NONE and any value not listed both
        // show Unknown.
        switch (manager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_NONE:
                tvDeviceType.setText(R.string.Unknown);
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                tvDeviceType.setText(R.string.GSM);
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                tvDeviceType.setText(R.string.CDMA);
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                tvDeviceType.setText(R.string.SIP);
                break;
            default:
                tvDeviceType.setText(R.string.Unknown);

        }

        // A null device id becomes an empty string, so the field stays blank and cannot be copied.
        tvDeviceIMEI.setText(manager.getDeviceId()!=null ? manager.getDeviceId():"");
        // The empty-string prefix turns each value into text; for SDK_INT this matters because
        // setText with a bare int is read as a resource id.
        tvSoftwareVersion.setText(""+Build.VERSION.RELEASE);
        tvSDKVersion.setText(""+Build.VERSION.SDK_INT);
        tvBuild.setText(""+Build.VERSION.INCREMENTAL);

    }
    public void copyText(String text)
    {
        // Below HONEYCOMB only the older text clipboard exists, and it takes a plain string. From
        // HONEYCOMB on, the text is wrapped in a ClipData labelled "Copied Text" and set as the
        // primary clip.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard =  (android.text.ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {

            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
        // The toast echoes exactly what was copied; for an SDK field holding 28 it reads the
        // copied label, then ": 28".
        String toastMessage = getString(R.string.copied)+": "+text;
        Toast toast=Toast.makeText(getActivity().getApplicationContext(),toastMessage,Toast.LENGTH_SHORT);
        toast.show();

    }

}
