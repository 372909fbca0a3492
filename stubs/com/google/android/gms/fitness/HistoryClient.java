// Stand-in for Google Fit's HistoryClient: takes the data sets it is given and keeps them in the account's history.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryClient {

    /** Data sets inserted in this process, by account. */
    static final Map<String, List<Object>> HISTORY = new HashMap<>();

    private final GoogleSignInAccount mAccount;

    HistoryClient(GoogleSignInAccount account) {
        mAccount = account;
    }

    /**
     * What the account's clients were given, in order: data sets and session insert requests.
     */
    public static synchronized List<Object> historyOf(GoogleSignInAccount account) {
        String key = account == null || account.getEmail() == null ? "" : account.getEmail();
        List<Object> history = HISTORY.get(key);
        if (history == null) {
            history = new ArrayList<>();
            HISTORY.put(key, history);
        }
        return history;
    }

    public Task<Void> insertData(DataSet dataSet) {
        historyOf(mAccount).add(dataSet);
        return Tasks.forResult(null);
    }
}
