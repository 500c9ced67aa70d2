package it.sybevik.infosim;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The start: one scrolling screen holding the device screen and the SIM screen.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
