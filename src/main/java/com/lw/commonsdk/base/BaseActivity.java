package com.lw.commonsdk.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lw.commonsdk.R;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.interfaces.PermissionRequestCallBack;
import com.lw.commonsdk.utils.StatusBarUtil;

import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * The base of every screen: sets the status bar, shows the screen's layout (under its title layout
 * when it has one), binds its views, registers it on the EventBus when it asks to, then hands over
 * to {@link #initialize(Bundle)}.
 */
public abstract class BaseActivity extends AppCompatActivity implements PermissionRequestCallBack {
    protected abstract int getLayoutID();

    protected abstract void initialize(Bundle savedInstanceState);

    /**
     * A title bar layout shown above the screen's layout, unless that draws its own; 0 for none.
     */
    protected int getTitleLayoutRes() {
        return 0;
    }

    protected boolean useEventBus() {
        return false;
    }

    protected void initStatusBar() {
        StatusBarUtil.setStatusColor(this, Color.WHITE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        if (getTitleLayoutRes() != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            View content = inflater.inflate(getLayoutID(), root, false);
            // a layout that draws its own title row (the poster's, with its action) keeps that one
            if (content.findViewById(R.id.mTvTitle) == null) {
                inflater.inflate(getTitleLayoutRes(), root, true);
            }
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(getLayoutID());
        }
        ButterKnife.bind(this);
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initialize(savedInstanceState);
    }

    protected void startActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * The string extra of the intent that started this screen, or null.
     */
    protected String getStringExtra(String name) {
        return getIntent().getStringExtra(name);
    }

    /**
     * Tells which permissions are missing, by tip type: 0 camera, 1 storage, 2 location, 3 and 4
     * nearby devices. Confirming hands over to the callback's onDialogConfirm, e.g. to open the
     * app's settings.
     */
    public void showPermissionsTipDialog(int[] tipTypes, Callback callback) {
        showPermissionsTipDialog(this, tipTypes, callback);
    }

    @Override
    public void showPermissionsTipDialog(ContextThemeWrapper context, int[] tipTypes, Callback callback) {
        int[] names = {R.string.public_permission_camera, R.string.public_permission_storage, R.string.public_permission_location,
                R.string.public_permission_setting_connect_near_device, R.string.public_permission_setting_connect_near_device};
        Set<String> permissions = new LinkedHashSet<>();
        for (int type : tipTypes) {
            permissions.add(context.getString(names[type]));
        }
        CustomPopupWindow[] popup = new CustomPopupWindow[1];
        popup[0] = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(context, R.layout.public_hint_popup))
                .customListener(contentView -> {
                    ((TextView) contentView.findViewById(R.id.tv_message)).setText(context.getString(R.string.public_permission_tip, String.join(",", permissions)));
                    TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setOnClickListener(v -> popup[0].dismiss());
                    contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                        popup[0].dismiss();
                        callback.onDialogConfirm();
                    });
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        popup[0].show();
    }

    protected void startActivityAndFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    /**
     * Hides the soft keyboard of the focused view.
     */
    protected void hideInput() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
