package com.lw.commonsdk.quick_reply;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lw.commonsdk.R;
import com.lw.commonsdk.sdk.SdkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the quick replies in the preferences as JSON and hands every saved copy to the watch.
 * Until something is saved, the default replies of the current language are used, numbered from 1.
 */
public class QuickReplyRepository {
    private static final String KEY_QUICK_REPLY = "quick_reply_data";

    public static QuickReplyData getQuickReplyData(Context context) {
        String json = SPUtils.getInstance().getString(KEY_QUICK_REPLY);
        if (!StringUtils.isEmpty(json)) {
            return new Gson().fromJson(json, QuickReplyData.class);
        }
        List<QuickReplyModel> list = new ArrayList<>();
        String[] replies = context.getResources().getStringArray(R.array.public_quick_reply_default);
        for (int i = 0; i < replies.length; i++) {
            list.add(new QuickReplyModel(i + 1, replies[i]));
        }
        return new QuickReplyData(true, list);
    }

    public static void setQuickReplyData(QuickReplyData quickReplyData) {
        SPUtils.getInstance().put(KEY_QUICK_REPLY, new Gson().toJson(quickReplyData));
        SdkManager.getInstance().setQuickReply(quickReplyData.getList());
    }
}
