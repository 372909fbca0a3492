/*
 * Restores the saved picks from SharedPreferences, lists every phone number in the contacts with a
 * checkbox, and toggles picks on tap in one map keyed by number. That map is the only shared
 * state: the rows read it when drawn, the tap handler edits it, and the keep button writes it back
 * as JSON and passes the same list to SdkManager before closing the screen.
 */
package com.lw.module_device.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用联系人: the phone's contacts, of which at most MAX_CONTACTS are picked; saving keeps them and
 * sends them to the watch, which shows these callers by name.
 */
public class FrequentContactsActivity extends BaseActivity {
    /**
     * Upper bound on mSelected's size. A tap that would add an eleventh number is refused, and the
     * toast shows this value.
     */
    private static final int MAX_CONTACTS = 10;
    /**
     * SharedPreferences key that holds the picks as a JSON array of [name, number] pairs.
     * initialize reads it and the keep button rewrites it.
     */
    private static final String KEY_FREQUENT_CONTACTS = "frequent_contacts";

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    /**
     * The picked contacts as name and number, by number.
     */
    private final Map<String, String[]> mSelected = new LinkedHashMap<>();

    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_frequent_contacts;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_frequent_contacts);
        // The "[]" default gives an empty list on a first visit. Each entry is keyed by its
        // number, element 1, so a number stored twice becomes one pick.
        List<String[]> saved = new Gson().fromJson(SPUtils.getInstance().getString(KEY_FREQUENT_CONTACTS, "[]"), new TypeToken<List<String[]>>() {
        }.getType());
        for (String[] contact : saved) {
            mSelected.put(contact[1], contact);
        }
        BaseQuickAdapter<String[], BaseViewHolder> adapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.device_item_contact) {
            @Override
            protected void convert(BaseViewHolder holder, String[] contact) {
                // Element 0 is the name and element 1 the number, the same layout queryContacts
                // builds.
                holder.setText(R.id.tv_name, contact[0]).setText(R.id.tv_number, contact[1]);
                // The check state comes from mSelected, not from the row. Two contact rows with
                // the same number are both checked when either is picked, and a saved pick whose
                // number is no longer in the contacts still counts toward the limit.
                holder.<CheckBox>getView(R.id.cb_check).setChecked(mSelected.containsKey(contact[1]));
            }
        };
        adapter.setList(queryContacts());
        adapter.setOnItemClickListener((a, view, position) -> {
            String[] contact = adapter.getItem(position);
            // Example: with 10 picks, tapping an unpicked row leaves mSelected unchanged and shows
            // the toast, while tapping a picked row frees a slot.
            if (mSelected.containsKey(contact[1])) {
                mSelected.remove(contact[1]);
            } else if (mSelected.size() < MAX_CONTACTS) {
                mSelected.put(contact[1], contact);
            } else {
                ToastUtils.showShort(getString(R.string.public_frequent_contacts_max, MAX_CONTACTS));
            }
            // This runs in all three branches, so the row's checkbox is redrawn from mSelected
            // whatever the outcome.
            adapter.notifyItemChanged(position);
        });
        mRecyclerView.setAdapter(adapter);
        mBtnKeep.setOnClickListener(v -> {
            // The list follows LinkedHashMap order: restored picks first, then new ones in the
            // order they were tapped.
            List<String[]> contacts = new ArrayList<>(mSelected.values());
            SPUtils.getInstance().put(KEY_FREQUENT_CONTACTS, new Gson().toJson(contacts));
            // The watch receives exactly the list that was just saved.
            SdkManager.getInstance().setFrequentContacts(contacts);
            onBackPressed();
        });
    }

    /**
     * Name and number of each phone number in the contacts; none while the contacts may not be
     * read.
     */
    private List<String[]> queryContacts() {
        List<String[]> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Rows are sorted by display name, and try-with-resources closes the cursor.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            // A null cursor ends the loop at once and leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is the name and 1 is the number.
                contacts.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } catch (SecurityException e) {
            // READ_CONTACTS not granted: the call reminder asks for it
        }
        return contacts;
    }
}
