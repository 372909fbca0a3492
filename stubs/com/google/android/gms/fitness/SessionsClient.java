// Stand-in for Google Fit's SessionsClient: takes the sessions it is given and keeps them in the account's history.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionsClient {

    private final GoogleSignInAccount mAccount;

    SessionsClient(GoogleSignInAccount account) {
        mAccount = account;
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        HistoryClient.historyOf(mAccount).add(request);
        return Tasks.forResult(null);
    }
}
