package net.fenvaro.android.xmlparser.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in of the maker SDK's "please reinstall" screen (outside code, not rebuilt). Nothing in
 * the app starts it; a dialog of the app closes the app from it.
 */
public class ReInstallActivity extends AppCompatActivity {
    public static final int RESTART_CODE = 1002;
}
