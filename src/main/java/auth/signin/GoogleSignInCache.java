/*
 * Keeps a lazily created, process-wide instance over the shared preferences file
 * "com.google.android.gms.signin". getDefaultSignInAccount first reads the id of the default
 * account. It then builds a second key from that id, reads the JSON stored there and passes it to
 * GoogleSignInAccount.L0, returning null when any step finds nothing. instanceLock guards creating
 * the single instance, and prefsLock wraps every preference read.
 */
package auth.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public final class GoogleSignInCache {

    public static final ReentrantLock instanceLock = new ReentrantLock();

    @GuardedBy("sLk") public static GoogleSignInCache instance;

    public final ReentrantLock prefsLock = new ReentrantLock();

    @GuardedBy("mLk") public final SharedPreferences prefs;

    public GoogleSignInCache(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static GoogleSignInCache getInstance(Context context) {
        Objects.requireNonNull(context, "null reference");
        instanceLock.lock();
        try {
            if (instance == null) {
                // Storing the application context keeps the long-lived instance from holding on to
                // an activity.
                instance = new GoogleSignInCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    public final GoogleSignInAccount getDefaultSignInAccount() {
        String accountPrefs = readPref("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(accountPrefs)) {
            // The key is "googleSignInAccount:" plus the id, so an id of 42 gives
            // "googleSignInAccount:42". The capacity of length + 20 fits the 19-character prefix
            // and the colon exactly.
            String keyName =
                    new StringBuilder(String.valueOf(accountPrefs).length() + 20)
                            .append("googleSignInAccount")
                            .append(":")
                            .append(accountPrefs)
                            .toString();
            String prefValue = readPref(keyName);
            if (prefValue != null) {
                try {
                    // A JSONException thrown here is swallowed and the method falls through to
                    // return null.
                    return GoogleSignInAccount.L0(prefValue);
                } catch (JSONException jsException) {
                    // Stored account data could not be parsed
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the key is absent. The lock serializes reads from any thread.
     */
    public final String readPref(String key) {
        prefsLock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            prefsLock.unlock();
        }
    }
}
