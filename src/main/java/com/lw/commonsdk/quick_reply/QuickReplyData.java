package com.lw.commonsdk.quick_reply;

import java.util.List;

/**
 * The quick replies as they are kept on the phone: whether quick reply is on, and the replies.
 */
public class QuickReplyData {
    private boolean quickReplySwitch;
    private List<QuickReplyModel> list;

    public QuickReplyData(boolean quickReplySwitch, List<QuickReplyModel> list) {
        this.quickReplySwitch = quickReplySwitch;
        this.list = list;
    }

    public boolean isQuickReplySwitch() {
        return quickReplySwitch;
    }

    public void setQuickReplySwitch(boolean quickReplySwitch) {
        this.quickReplySwitch = quickReplySwitch;
    }

    public List<QuickReplyModel> getList() {
        return list;
    }

    public void setList(List<QuickReplyModel> list) {
        this.list = list;
    }
}
