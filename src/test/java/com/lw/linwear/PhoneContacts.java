/*
 * Stands in for the phone's contacts provider. install parses "Name=number" pairs separated by ';'
 * into CONTACTS and registers this class under ContactsContract.AUTHORITY with Robolectric. query
 * answers any uri, selection or sort with every stored contact, one row each. Insert, delete,
 * update and getType change nothing.
 */
package com.lw.linwear;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts, as its contacts provider gives their phone numbers: each with its name and
 * number.
 */
public class PhoneContacts extends ContentProvider {

    /**
     * Static, so install and the provider instance Robolectric creates share it. Each install
     * replaces the previous list.
     */
    private static final List<String[]> CONTACTS = new ArrayList<>();

    /**
     * Puts the contacts "Name=number;Name=number…" into the phone.
     */
    public static void install(String contacts) {
        CONTACTS.clear();
        for (String contact : contacts.split(";")) {
            // Entries without '=' are skipped, so install("") leaves the phone with no contacts.
            if (contact.contains("=")) {
                // Splits at the first '=' only: "Ann=1=2" gives the name "Ann" and the number
                // "1=2".
                CONTACTS.add(contact.split("=", 2));
            }
        }
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] contact : CONTACTS) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // The Phone.NUMBER column gets the number and every other requested column the
                // name: projection [name column, NUMBER] gives ["Ann", "123"].
                row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? contact[1] : contact[0];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
