/*
 * Forwards posted notifications through SdkManager.sendNotification, each tagged with a
 * C.NOTIFICATION_* type. onNotificationPosted passes each notification through preference checks
 * and package filters, then splits on whether it has ticker text. Ticker notifications go through
 * one else-if chain keyed by package; notifications without ticker text go through separate
 * per-package checks that build their text from extras. filterRepeat keeps the last time, package
 * and content across calls to drop quick repeats, and the Telegram branch keeps its own flag
 * between calls. Everything runs in one try block, so an exception ends handling of that
 * notification with a log line.
 */
package com.lw.commonsdk.notification;

import android.app.Notification;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

/**
 * 消息监听服务
 */
public class CustomNotificationListenerService extends NotificationListenerService {

    /**
     * 上次通知的时间
     */
    private long lastNotifyTime = 0;
    /**
     * 上次通知的包名
     */
    private String lastNotifyPackageName = "";
    /**
     * 上次通知的内容
     */
    private String lastContent = "";

    private long lastRowId = -1;

    /**
     * 用来判断收到的通知是否是从Telegram的未接电话来的
     */
    private boolean telegramLastMsgIsCall = false;

    /**
     * A type is forwarded only when LinWearUtil.isNotification allows it for the package. Except
     * for C.NOTIFICATION_OTHER, the package must also equal the literal name in that branch.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String sbnPackageName = sbn.getPackageName();
        Notification notification = sbn.getNotification();
        String content = "";
        SdkManager sdkManager = SdkManager.getInstance();
        try {
            // The checks run in order and each returns early: reminders off, then the screen
            // condition, then the package filters. A notification dropped here never reaches
            // filterRepeat and leaves its state untouched.
            if(!SharedPreferencesUtil.getInstance().isNotificationRemind()){
                return;
            }

            // Drops only when isScreenReminder is set and SdkManager.isScreen returns false. With
            // isScreenReminder unset, the screen state is not consulted.
            if(SharedPreferencesUtil.getInstance().isScreenReminder() && !SdkManager.getInstance().isScreen()){
                return;
            }
            //常驻包名过滤
            if (filterResident(sbnPackageName)) {
                return;
            }
            //音乐包名过滤
            if (filterMusic(sbnPackageName)) {
                return;
            }
            // With ticker text, content starts as that text and the else-if chain takes the first
            // matching branch. Without it, only the five packages checked further down are
            // handled, and their text comes from extras.
            if (sbn.getNotification().tickerText != null) {
                content = sbn.getNotification().tickerText.toString();
                LogUtils.d("检测到通知："+ sbnPackageName,"是否能推送消息"+ LinWearUtil.isNotification( C.NOTIFICATION_WE_CHAT, sbnPackageName));
                // Deduplicates on the raw ticker text before any branch rewrites content. It runs
                // for every ticker notification, so it records state even for packages no branch
                // forwards.
                if (filterRepeat(sbnPackageName, content)) return;

                // The chain stops at the first match. C.NOTIFICATION_OTHER comes last and has no
                // package literal, so it catches any ticker notification that no earlier condition
                // matched, if isNotification allows that type for the package.
                if (LinWearUtil.isNotification(C.NOTIFICATION_WE_CHAT, sbnPackageName) && StringUtils.equals("com.tencent.mm", sbnPackageName)) {
                    sdkManager.sendNotification(C.NOTIFICATION_WE_CHAT, content, "");
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_QQ, sbnPackageName) && StringUtils.equals("com.tencent.mobileqq", sbnPackageName)) {
                    sdkManager.sendNotification(C.NOTIFICATION_QQ, content, "");
//                    QQ通知
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_TWITTER, sbnPackageName) && StringUtils.equals("com.twitter.android", sbnPackageName)) {
                    sdkManager.sendNotification(C.NOTIFICATION_TWITTER, content, "");
//                    Twitter通知
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_FACE_BOOK, sbnPackageName) && StringUtils.equals("com.facebook.katana", sbnPackageName)) {
                    sdkManager.sendNotification(C.NOTIFICATION_FACE_BOOK, content, "");
//                    Facebook通知
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_WHATSAPP, sbnPackageName) && StringUtils.equals("com.whatsapp", sbnPackageName)) {

                    // Channel filtering needs API 26, where getChannelId exists; below that, every
                    // notification reaching this branch is sent. silent_notifications_3 is always
                    // dropped, and silent_notifications_7 is kept only with category call.
                    if (Build.VERSION.SDK_INT >= 26) {
                        //当通知通道名称是silent_notifications_3时，通知无效
                        String notificationChannelName = sbn.getNotification().getChannelId();
                        String category = sbn.getNotification().category;

                        if (StringUtils.equals("silent_notifications_3", notificationChannelName)) {
                            return;
                        } else if (StringUtils.equals("silent_notifications_7", sbn.getNotification().getChannelId())) {
                            if (!StringUtils.equals("call", category)) {
                                return;
                            }
                        }

                    }

                    // android.textLines is read as a CharSequence array. When it is present and
                    // non-empty its last line wins, prefixed by the title: title T with lines [a,
                    // b] gives T:b.
                    CharSequence[] charSequences = (CharSequence[]) sbn.getNotification().extras.get("android.textLines");//多条消息集合
                    if (charSequences != null && charSequences.length > 0) {//多条消息集合：最后一条
                        content = sbn.getNotification().extras.get("android.title") + ":" + charSequences[charSequences.length - 1].toString();
                    } else {//一条消息
                        CharSequence singleMsg = sbn.getNotification().extras.getCharSequence("android.text");
                        // With neither textLines nor android.text, content keeps the ticker text.
                        if (singleMsg != null) {
                            content = sbn.getNotification().extras.get("android.title") + ":" + singleMsg;
                        }
                    }
                    sdkManager.sendNotification(C.NOTIFICATION_WHATSAPP, content, "");

                } else if (LinWearUtil.isNotification(C.NOTIFICATION_INSTAGRAM, sbnPackageName) && StringUtils.equals("com.instagram.android", sbnPackageName)) {
//                    INS通知
                    sdkManager.sendNotification(C.NOTIFICATION_INSTAGRAM, content, "");
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_LINE, sbnPackageName) && StringUtils.equals("jp.naver.line.android", sbnPackageName)) {

                    // A tagged notification is always sent. An untagged one is sent only when its
                    // category is call, so untagged ones with any other or an empty category are
                    // dropped.
                    if (sbn.getTag() != null) {
                        sdkManager.sendNotification(C.NOTIFICATION_LINE, content, "");
                    } else {
                        if (!StringUtils.isEmpty(sbn.getNotification().category)) {
                            if (sbn.getNotification().category.equals("call")) {
                                sdkManager.sendNotification(C.NOTIFICATION_LINE, content, "");
                            }
                        }
                    }
//                    Line通知
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_GMAIL, sbnPackageName) && StringUtils.equals("com.google.android.gm", sbnPackageName)) {

                    // Notifications with id 0 are skipped for this package.
                    if (sbn.getId() == 0) {
                        return;
                    }

                    String msg;
                    // tickerText is non-null here because this chain runs only inside the ticker
                    // check. Ticker X with android.text Y gives X:Y, and without android.text the
                    // ticker alone is sent.
                    if (sbn.getNotification().extras.get("android.text") != null) {
                        msg = sbn.getNotification().tickerText.toString() + ":" + sbn.getNotification().extras.get("android.text");
                    } else {
                        msg = sbn.getNotification().tickerText.toString();
                    }

                    sdkManager.sendNotification(C.NOTIFICATION_GMAIL, msg, "");
//                    Gmail通知
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_SKYPE, sbnPackageName) && StringUtils.equals("com.skype.raider", sbnPackageName)) {
                    sdkManager.sendNotification(C.NOTIFICATION_SKYPE, content, "");
//                    skype通知
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_MESSENGER, sbnPackageName) && StringUtils.equals("com.facebook.orca", sbnPackageName)) {
                    sdkManager.sendNotification(C.NOTIFICATION_MESSENGER, content, "");
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_SNAPCHAT, sbnPackageName) && StringUtils.equals("com.snapchat.android", sbnPackageName)) {
                    sdkManager.sendNotification(C.NOTIFICATION_SNAPCHAT, content, "");
//                    snapchat通知
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_VIBER, sbnPackageName) && StringUtils.equals("com.viber.voip", sbnPackageName)) {
                    sdkManager.sendNotification(C.NOTIFICATION_VIBER, content, "");
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_KA_KAO, sbnPackageName) && StringUtils.equals("com.kakao.talk", sbnPackageName)) {
//                    kakaotalk短信
                    sdkManager.sendNotification(C.NOTIFICATION_KA_KAO, content, "");
                } else if (LinWearUtil.isNotification(C.NOTIFICATION_OTHER, sbnPackageName)) {
//                    自定义短信
                    sdkManager.sendNotification(C.NOTIFICATION_OTHER, content, "");
                }

            } else {
                // The five checks below are separate ifs, but each compares the package to a
                // different literal, so at most one runs.
                if (LinWearUtil.isNotification(C.NOTIFICATION_WHATSAPP, sbnPackageName) && StringUtils.equals("com.whatsapp", sbnPackageName)) {

                    //WhatsApp,只做电话通知
                    if (!StringUtils.isEmpty(sbn.getNotification().category)) {
                        if (StringUtils.equals("call", sbn.getNotification().category)) {
                            // With no ticker, title and text both come from extras, and
                            // deduplication runs on this built string instead.
                            content = sbn.getNotification().extras.get("android.title") + ":" + sbn.getNotification().extras.get("android.text");
                            if (filterRepeat(sbnPackageName, content)) return;
                            sdkManager.sendNotification(C.NOTIFICATION_WHATSAPP, content, "");
                        }
                    }
                }
                if (LinWearUtil.isNotification(C.NOTIFICATION_LINKEDIN, sbnPackageName) && StringUtils.equals("com.linkedin.android", sbnPackageName)) {
                    LogUtils.d("检测到通知：" + sbnPackageName);

                    // Requires a non-null category; notifications without one are ignored here.
                    if (sbn.getNotification().category != null) {
                        // The title is cut after the first full-width colon, or else after the
                        // first ASCII colon. Title A：B with text hi gives B:hi, and the full-width
                        // check comes first, so x:y：z keeps z.
                        String title = sbn.getNotification().extras.get("android.title").toString();
                        try {
                            if (title.contains("：")) {
                                title = title.substring(title.indexOf("：") + 1);
                            } else if (title.contains(":")) {
                                title = title.substring(title.indexOf(":") + 1);
                            }
                        } catch (Exception e) {
                        }
                        content = title + ":" + sbn.getNotification().extras.get("android.text");

                        if (filterRepeat(sbnPackageName, content)) return;
                        sdkManager.sendNotification(C.NOTIFICATION_LINKEDIN, content, "");
                    }


//                    Linkedin通知
                }
                if (LinWearUtil.isNotification(C.NOTIFICATION_OUTLOOK, sbnPackageName) && StringUtils.equals("com.microsoft.office.outlook", sbnPackageName)) {
                    LogUtils.d("检测到通知：" + sbnPackageName);

                    // Id 1 is skipped for this package.
                    if (sbn.getId() == 1) {
                        return;
                    }


                    CharSequence[] charSequences = (CharSequence[]) sbn.getNotification().extras.get("android.textLines");//多条消息集合
                    // android.text is preferred and sent alone, without the title. Only when it is
                    // absent is the last textLines entry used, prefixed with the title.
                    if (notification.extras.get("android.text") != null) {
                        content = notification.extras.get("android.text").toString();

                        if (filterRepeat(sbnPackageName, content)) return;
                        sdkManager.sendNotification(C.NOTIFICATION_OUTLOOK, content, "");
                    } else if (charSequences != null && charSequences.length > 0) {//多条消息集合：最后一条
                        String msg = sbn.getNotification().extras.get("android.title") + ":" + charSequences[charSequences.length - 1].toString();
                        if (filterRepeat(sbnPackageName, msg)) return;
                        sdkManager.sendNotification(C.NOTIFICATION_OUTLOOK, msg, "");
                    }
//                    Outlook通知
                }
                if (LinWearUtil.isNotification(C.NOTIFICATION_VIBER, sbnPackageName) && StringUtils.equals("com.viber.voip", sbnPackageName)) {

                    LogUtils.d("检测到通知" + sbnPackageName);
                    // Sent only when android.text exists, as title:text.
                    if (notification.extras.get("android.text") != null) {
                        content = notification.extras.get("android.title") + ":" + notification.extras.get("android.text").toString();
                        if (filterRepeat(sbnPackageName, content)) return;
                        sdkManager.sendNotification(C.NOTIFICATION_VIBER, content, "");
                    }
                }
                /**
                 * 电报
                 * telegram 从消息category 可以获取到电话通知
                 *
                 */
                if (LinWearUtil.isNotification(C.NOTIFICATION_TELEGRAM, sbnPackageName) && StringUtils.equals("org.telegram.messenger", sbnPackageName)) {
                    // Built once, so every send below uses the same string, with a space after the
                    // colon unlike the other packages.
                    String msg = notification.extras.get("android.title") + ": " + notification.extras.get("android.text");

                    String category = sbn.getNotification().category;

                    // A tagged notification is always sent, while untagged ones need a non-empty
                    // category. call sets the flag and sends, msg right after a call is suppressed
                    // once and clears the flag, and any other category is sent. For the sequence
                    // call, msg, msg, the first and third are sent.
                    if (sbn.getTag() != null) {
                        sdkManager.sendNotification(C.NOTIFICATION_TELEGRAM, msg, "");
                    } else {
                        if (!StringUtils.isEmpty(category)) {
                            if (category.equals("msg")) {
                                if (telegramLastMsgIsCall) {
                                    telegramLastMsgIsCall = false;
                                } else {
                                    sdkManager.sendNotification(C.NOTIFICATION_TELEGRAM, msg, "");
                                }

                            } else if (category.equals("call")) {
                                telegramLastMsgIsCall = true;
                                sdkManager.sendNotification(C.NOTIFICATION_TELEGRAM, msg, "");
                            } else {
                                sdkManager.sendNotification(C.NOTIFICATION_TELEGRAM, msg, "");
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any exception inside the handler ends processing for this notification with only
            // this log line. State already updated before the throw, such as filterRepeat's, is
            // kept.
            LogUtils.d("通知失败");
        }

    }

    /**
     * Drops the listed packages only on API 26 (Build.VERSION_CODES.O) and above. On older
     * versions their notifications go through the normal branches.
     */
    private boolean filterMusic(String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return StringUtils.equals("com.netease.cloudmusic", packageName)
                    || StringUtils.equals("com.kugou.android", packageName)
                    || StringUtils.equals("com.lw.linwear.test", packageName)
                    || StringUtils.equals("com.tencent.qqmusic", packageName)
                    || StringUtils.equals("com.android.bbkmusic", packageName);
        } else {
            return false;
        }
    }

    /**
     * Packages ignored on every API level, checked before the music filter.
     */
    private boolean filterResident(String packageName) {
        return StringUtils.equals("com.github.kr328.clash", packageName)
                || StringUtils.equals("com.lw.linwear.dizo", packageName)
                || StringUtils.equals("com.lw.linwear.dev", packageName)
                || StringUtils.equals("com.android.vending", packageName);
    }

    /**
     * 过滤，某些APP重复多次通知的问题，在停留时间参数时间内，相同即过滤
     */
    private boolean filterRepeat(String packageName, String content) {
        LogUtils.d(
                "时间过滤：" + (System.currentTimeMillis() - lastNotifyTime <= 200) +
                        "\n包名过滤：" + lastNotifyPackageName.equals(packageName) +
                        "\n内容过滤：" + lastContent.equals(content));
        // A notification is a repeat only when all three match: within 200 ms of the last recorded
        // one, same package, and same content. Example: X from P at 1000 is recorded, X from P at
        // 1150 is dropped, and X from P at 1300 is 300 ms after 1000, so it is sent and becomes
        // the new reference.
        if (System.currentTimeMillis() - lastNotifyTime <= 200
                && lastNotifyPackageName.equals(packageName)
                && lastContent.equals(content)) {
            return true;
        }
        // State changes only for non-repeats, so the 200 ms window counts from the first
        // notification of a burst rather than sliding with each repeat. Because lastNotifyTime
        // starts at 0, the first call is never a repeat.
        lastNotifyTime = System.currentTimeMillis();
        lastNotifyPackageName = packageName;
        lastContent = content;
        return false;
    }
}
