// Stand-in for Google Fit's FitnessOptions: the data types and access asked for, as a sign-in extension with their OAuth scopes.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FitnessOptions implements GoogleSignInOptionsExtension {

    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Map<String, Integer> mAccess;
    private final List<Scope> mScopes;

    private FitnessOptions(Map<String, Integer> access, List<Scope> scopes) {
        mAccess = access;
        mScopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Integer> entry : mAccess.entrySet()) {
            bundle.putInt(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return new ArrayList<>(mScopes);
    }

    public static class Builder {
        private final Map<String, Integer> mAccess = new LinkedHashMap<>();
        private final List<Scope> mScopes = new ArrayList<>();

        /**
         * Asks for read or write access to a data type, which implies the OAuth scope of its
         * category.
         */
        public Builder addDataType(DataType dataType, int access) {
            mAccess.put(dataType.getName(), access);
            // The scope name comes from the category that only this stub's DataType carries,
            // unlike Google Fit, which maps data types to scopes itself.
            Scope scope = new Scope("https://www.googleapis.com/auth/fitness." + dataType.getCategory()
                    + (access == ACCESS_WRITE ? ".write" : ".read"));
            if (!mScopes.contains(scope)) {
                mScopes.add(scope);
            }
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(mAccess, mScopes);
        }
    }
}
