// Stand-in for Google Fit's SessionInsertRequest: a session with the data sets recorded in it.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.List;

public class SessionInsertRequest {

    private final Session mSession;
    private final List<DataSet> mDataSets;

    private SessionInsertRequest(Session session, List<DataSet> dataSets) {
        mSession = session;
        mDataSets = dataSets;
    }

    public Session getSession() {
        return mSession;
    }

    public List<DataSet> getDataSets() {
        return mDataSets;
    }

    public static class Builder {
        private Session mSession;
        private final List<DataSet> mDataSets = new ArrayList<>();

        public Builder setSession(Session session) {
            mSession = session;
            return this;
        }

        public Builder addDataSet(DataSet dataSet) {
            mDataSets.add(dataSet);
            return this;
        }

        public SessionInsertRequest build() {
            // A missing session goes unchecked here, where Google Fit's builder throws when no
            // session was set.
            return new SessionInsertRequest(mSession, mDataSets);
        }
    }
}
