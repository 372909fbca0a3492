// Stand-in for Google Fit's ConfigClient: disabling Fit drops what the account stored.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {

    private final GoogleSignInAccount mAccount;

    ConfigClient(GoogleSignInAccount account) {
        mAccount = account;
    }

    public Task<Void> disableFit() {
        HistoryClient.historyOf(mAccount).clear();
        return Tasks.forResult(null);
    }
}
