// Stand-in for Google's sign-in in Google Play services, which the phone lacks: answers play-services-auth's sign-in intent (SignInHubActivity's, which the manifest points here) as a user who picks the account of the settings google.standin.email and google.standin.name and grants the scopes asked for.
package com.lw.stubs.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.zbn;

import java.util.HashSet;

public class GoogleSignInStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // what the app asks for (zba() is SignInConfiguration's getter of its options)
        GoogleSignInOptions options = ((SignInConfiguration) getIntent().getBundleExtra("config").getParcelable("config")).zba();
        String email = System.getProperty("google.standin.email", "google.user@example.com");
        // GoogleSignInAccount's factory: id, id token, e-mail, name, given and family name, photo, expiry (seconds),
        // obfuscated id and the scopes granted
        GoogleSignInAccount account = GoogleSignInAccount.zaa(email, null, email, System.getProperty("google.standin.name", "Google User"),
                null, null, null, System.currentTimeMillis() / 1000 + 3600, email, new HashSet<>(options.getScopes()));
        // kept as the app's signed-in account, where SignInHubActivity keeps the account Play services answer with
        zbn.zbc(this).zbe(options, account);
        setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        finish();
    }
}
