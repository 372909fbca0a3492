// Stand-in for Google's sign-in in Google Play services, which the phone lacks: answers play-services-auth's sign-in intent (SignInHubActivity's, which the manifest points here) as a user who picks the account of the settings google.standin.email and google.standin.name and grants the scopes asked for, keeping those it granted before.
package com.lw.stubs.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public class GoogleSignInStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // what the app asks for (zba() is SignInConfiguration's getter of its options)
        GoogleSignInOptions options = ((SignInConfiguration) getIntent().getBundleExtra("config").getParcelable("config")).zba();
        String email = System.getProperty("google.standin.email", "google.user@example.com");
        // the scopes asked for, with those the account granted the app before
        Set<Scope> scopes = new HashSet<>(options.getScopes());
        GoogleSignInAccount last = zbn.zbc(this).zba();
        if (last != null && email.equals(last.getEmail())) {
            scopes.addAll(last.getGrantedScopes());
        }
        // GoogleSignInAccount's factory: id, id token, e-mail, name, given and family name, photo, expiry (seconds),
        // obfuscated id and the scopes granted
        GoogleSignInAccount account = GoogleSignInAccount.zaa(email, null, email, System.getProperty("google.standin.name", "Google User"),
                null, null, null, System.currentTimeMillis() / 1000 + 3600, email, scopes);
        // kept as the app's signed-in account, where SignInHubActivity keeps the account Play services answer with
        zbn.zbc(this).zbe(options, account);
        setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        finish();
    }
}
