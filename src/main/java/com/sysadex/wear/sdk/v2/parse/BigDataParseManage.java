/*
 * Reassembles multi-packet responses from a wearable and turns each finished buffer into a result
 * bean or value for a ParseDataListener. parseResultData routes every packet. A packet whose first
 * two bytes are both 255 is a header: parseHead reads the command id and payload length from it,
 * answers acknowledgement, progress and status frames at once, and otherwise prepares an empty
 * buffer. Every other packet goes to addContent, which appends the bytes after its first two until
 * the declared length is reached, then dispatches the buffer by command id to one parse method.
 * Header and continuation calls share the singleton's cmdId, totalLength, contentBytes and index,
 * so a header must precede its packets and packets must arrive in order. Most record parsers keep
 * only records or samples inside BigDataTaskUtil.startTime to endTime, and hardware parsing also
 * stores the device's feature flags through SPUtils.
 */
package com.sysadex.wear.sdk.v2.parse;

import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sysadex.wear.sdk.v2.bean.QuickReply;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;
import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.bean.DaysReport;
import com.vellario.wear.sdk.bean.ExerGpsDetail;
import com.vellario.wear.sdk.bean.ExerciseDetail;
import com.vellario.wear.sdk.bean.ExerciseDetailRecord;
import com.vellario.wear.sdk.bean.ExerciseList;
import com.vellario.wear.sdk.bean.ExerciseReport;
import com.vellario.wear.sdk.bean.ExerciseReportDetail;
import com.vellario.wear.sdk.bean.FissionAlarm;
import com.vellario.wear.sdk.bean.HandMeasureInfoBean;
import com.vellario.wear.sdk.bean.HardWareInfo;
import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.bean.HoursReport;
import com.vellario.wear.sdk.bean.HrDetectPara;
import com.vellario.wear.sdk.bean.HrWarnPara;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SedentaryBean;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.bean.SleepReport;
import com.vellario.wear.sdk.bean.Spo2Record;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.bean.UserInfo;
import com.vellario.wear.sdk.bean.param.CommunicatGps;
import com.vellario.wear.sdk.bean.param.DkWaterRemind;
import com.vellario.wear.sdk.bean.param.DndRemind;
import com.vellario.wear.sdk.bean.param.FemalePhysiology;
import com.vellario.wear.sdk.bean.param.HrRateLevel;
import com.vellario.wear.sdk.bean.param.LiftWristPara;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;
import com.vellario.wear.sdk.ifs.OnSmallDataCallback;
import com.vellario.wear.sdk.parse.BigDataResultCmdID;
import com.vellario.wear.sdk.parse.CMDHelper;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;
import com.vellario.wear.sdk.util.HexUtil;
import com.vellario.wear.sdk.util.NumberUtil;
import com.vellario.wear.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BigDataParseManage implements BigDataResultCmdID {

    /**
     * Holds the one shared parser. volatile makes a fully constructed instance visible to a thread
     * reading it in the unsynchronized first check of getInstance, which double-checked locking
     * relies on.
     */
    private static volatile BigDataParseManage bigDataParseManage;

    /**
     * Starts null, but addContent only switches on it while totalLength is above 0, and only
     * parseHead sets a positive totalLength after assigning this id, so the switch always sees a
     * header's id.
     */
    private String cmdId;//命令id
    /**
     * Zero means no transfer is pending: addContent then drops every packet, and resetResultParse
     * and the start of parseHead both set it back to zero.
     */
    private int totalLength;//数据内容长度
    /**
     * Allocated by parseHead as totalLength + 2 bytes. At dispatch the payload fills offsets 0 to
     * totalLength - 1, so the final two bytes are still zero. Parsers that divide
     * contentBytes.length by a record size therefore see two extra bytes, which never make an
     * extra record when the record size is larger than 2.
     */
    private byte[] contentBytes;//数据内容
    /**
     * Next write position in contentBytes. Each continuation payload advances it, and reaching
     * exactly totalLength triggers the dispatch. parseHead, resetResultParse and a completed
     * dispatch set it back to 0.
     */
    private int index;//当前已读下标

    /**
     * One-shot timeout timer shared at class level. startTimer creates and schedules it,
     * cancelTimer cancels and clears it, and resetResultParse cancels it but keeps the reference.
     */
    private static Timer timer;

    /**
     * Cancelling drops the pending timeout task. Clearing the field makes a second call do nothing
     * instead of cancelling an already cancelled timer.
     */
    private static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Lazy double-checked locking. The outer null test avoids taking the class lock once the
     * instance exists, and the inner test stops two threads that both passed the outer test from
     * each creating their own instance.
     */
    public static BigDataParseManage getInstance() {
        if (bigDataParseManage == null) {
            synchronized (BigDataParseManage.class) {
                if (bigDataParseManage == null)
                    bigDataParseManage = new BigDataParseManage();
            }
        }
        return bigDataParseManage;
    }

    /**
     * 解析添加数据
     */
    public void addContent(byte[] srcData, ParseDataListener listener) {
        // Appends one continuation packet to the buffer parseHead prepared and, once the declared
        // length is filled exactly, decodes the buffer by cmdId and reports it. Any exception from
        // the copy or from a parse method is caught at the end and delivered through parseError,
        // so it never reaches the caller.
        try {
            // With totalLength at 0 no header is waiting for data (none arrived yet,
            // resetResultParse cleared it, or the header declared no payload), so the packet is
            // dropped without any callback. An empty packet is dropped the same way.
            if (totalLength > 0 && srcData.length > 0) {
                // Each continuation packet has two leading bytes that are not payload, so one
                // packet may be at most totalLength + 2 bytes long. With totalLength 100, a
                // 103-byte packet is rejected here while a 102-byte packet passes.
                if (srcData.length > totalLength + 2) {
                    FissionLogUtils.e("获取的数据内容长度超过头部定数据长度，请检查数据排查原因");
                    listener.parseError(new Exception("获取的数据内容长度超过头部定数据长度，请检查数据排查原因"));
                    return;
                }
                // Checks that this payload, the packet length minus 2, fits in the totalLength + 2
                // buffer from index onward. With totalLength 300 and 182-byte packets, the first
                // copies 180 bytes, moving index from 0 to 180. A second 182-byte packet would
                // need 360 > 302 and is rejected, while a 122-byte one brings index to exactly
                // 300. A packet shorter than 2 bytes gives a negative length, which arraycopy
                // rejects with an exception reported by the catch below.
                if (index + srcData.length - 2 > contentBytes.length) {
                    listener.parseError(new Exception("数组越界了"));
                    return;
                }
                // Copies from position 2 onward only, so each packet's two-byte prefix never
                // enters the buffer and the payloads sit back to back in arrival order.
                System.arraycopy(srcData, 2, contentBytes, index, srcData.length - 2);
                if (index != totalLength) {
                    index += (srcData.length - 2);
                }
                if (index == totalLength) {//判断拼接数据是否完整（获取内容与约定长度是否相等）
                    // index is reset before parsing, so a later packet for the same header starts
                    // writing at offset 0 again. A payload ending one or two bytes past
                    // totalLength, which the bounds check above still allows, leaves index above
                    // totalLength. That buffer then never matches and is never dispatched.
                    index = 0;
                    // Each case decodes the buffer and reports it under the same id with the
                    // leading 8 turned into 0, for example 8110 becomes 0110. A cmdId with no case
                    // here finishes its buffer without any callback to the listener.
                    switch (cmdId) {
                        case "8101"://R 返回固件metadata数据
                            // Besides building the bean, parseHardwareInfo writes the three
                            // feature-switch bytes into SPUtils as named flags, so this response
                            // also updates the stored capability settings.
                            HardWareInfo hardWareInfo = parseHardwareInfo(contentBytes);
                            FissionLogUtils.d("wl", "获取硬件信息：" + hardWareInfo);
                            listener.parseBigDataResult("0101", hardWareInfo);
                            break;
                        case "8102"://R 获取当日活动测量数据
                            MeasureInfo measureInfo = parseMeasureInfo(contentBytes);
                            FissionLogUtils.d("wl", "获取当日活动测量数据：" + measureInfo);
                            listener.parseBigDataResult("0102", measureInfo);
                            break;
                        case "8110"://R 获取每日活动统计
                            List<DaysReport> daysReports = parseDaysReport(contentBytes);
                            FissionLogUtils.d("wl", "获取每日活动统计：" + daysReports.toString());
                            listener.parseBigDataResult("0110", daysReports);
                            break;
                        case "8111"://R 获取整点活动统计
                            List<HoursReport> hoursReports = parseHoursReport(contentBytes);
                            FissionLogUtils.d("wl", "获取整点活动统计：" + hoursReports.toString());
                            listener.parseBigDataResult("0111", hoursReports);
                            break;
                        case "8112"://R 获取睡眠统计报告
                            List<SleepReport> sleepReports = parseSleepReport(contentBytes);
                            FissionLogUtils.d("wl", "获取睡眠统计报告：" + sleepReports.toString());
                            listener.parseBigDataResult("0112", sleepReports);
                            break;
                        case "8113"://R 获取睡眠状态记录
                            List<SleepRecord> sleepRecords = parseSleepRecords(contentBytes);
                            FissionLogUtils.d("wl", "获取睡眠状态记录：" + sleepRecords.toString());
                            listener.parseBigDataResult("0113", sleepRecords);
                            break;
                        case "8114"://R 获取运动记录列表
                            List<ExerciseList> exerciseLists = parseExerciseList(contentBytes);
                            FissionLogUtils.d("wl", "获取运动记录列表：" + exerciseLists.toString());
                            listener.parseBigDataResult("0114", exerciseLists);
                            break;
                        case "8115"://R 获取运动记录统计报告
                            List<ExerciseReport> exerciseReports = parseExerciseReport(contentBytes);
                            FissionLogUtils.d("wl", "获取运动统计报告：" + exerciseReports.toString());
                            listener.parseBigDataResult("0115", exerciseReports);
                            break;
                        case "8117"://R 获取当前实时睡眠记录
                            // parseCurSleepRecord throws IllegalArgumentException for impossible
                            // times, statuses or durations. The catch at the end of this method
                            // turns that into parseError, so no sleep record is reported for such
                            // a buffer.
                            SleepRecord sleepRecord = parseCurSleepRecord(contentBytes);
                            FissionLogUtils.d("wl", "当前实时睡眠记录：" + sleepRecord.toString());
                            listener.parseBigDataResult("0117", sleepRecord);
                            break;
                        case "8118"://R 获取当前手动测量数据
                            List<HandMeasureInfoBean> handMeasureInfoBeans = parseHandMeasureInfoBean(contentBytes);
                            FissionLogUtils.d("wl", "获取当前手动测量数据：" + handMeasureInfoBeans.toString());
                            listener.parseBigDataResult("0118", handMeasureInfoBeans);
                            break;
                        case "8180"://R 获取心率记录
                            List<HeartRateRecord> heartRateRecords = parseHeartRateRecord(contentBytes);
                            FissionLogUtils.d("wl", "获取心率记录：" + heartRateRecords.toString());
                            listener.parseBigDataResult("0180", heartRateRecords);
                            break;
                        case "8181"://R 获取计步记录
                            List<StepsRecord> stepsRecords = parseStepsRecord(contentBytes);
                            FissionLogUtils.d("wl", "获取计步记录：" + stepsRecords.toString());
                            listener.parseBigDataResult("0181", stepsRecords);
                            break;
                        case "8182"://R 获取血氧记录
                            List<Spo2Record> spo2Records = parseSpo2Record(contentBytes);
                            FissionLogUtils.d("wl", "获取血氧记录：" + spo2Records.toString());
                            listener.parseBigDataResult("0182", spo2Records);
                            break;
                        case "8183"://R 获取血压记录
                            List<BloodPressureRecord> bloodPressureRecords = parseBloodPressureRecord(contentBytes);
                            FissionLogUtils.d("wl", "获取血压记录：" + bloodPressureRecords.toString());
                            listener.parseBigDataResult("0183", bloodPressureRecords);
                            break;
                        case "8184"://R 获取运动详情记录
                            List<ExerciseDetail> exerciseDetails = parseExerciseDetail(contentBytes);
                            FissionLogUtils.d("wl", "运动详情记录：" + exerciseDetails.toString());
                            listener.parseBigDataResult("0184", exerciseDetails);
                            break;
                        case "8185"://R 获取运动定位记录
                            //解析结果已过滤掉不在请求时间范围内的定位记录
                            List<ExerGpsDetail> exerGpsDetails = parseExerGpsDetail(contentBytes);
                            FissionLogUtils.d("wl", "运动定位记录：" + exerGpsDetails.toString());
                            listener.parseBigDataResult("0185", exerGpsDetails);
                            break;
                        case "8200"://R 获取用户个人信息
                            UserInfo userInfo = parsePersonalInfo(contentBytes);
                            FissionLogUtils.d("wl", "用户个人信息：" + userInfo);
                            listener.parseBigDataResult("0200", userInfo);
                            break;
                        case "8201"://R 记事提醒/闹铃信息
                            List<FissionAlarm> alarms = parseFissionAlarm(contentBytes);
                            FissionLogUtils.d("wl", "记事提醒/闹铃信息：" + alarms.toString());
                            listener.parseBigDataResult("0201", alarms);
                            break;
                        case "8203"://R 获取久坐判定参数
                            SedentaryBean sedentaryPara = parseSedentaryPara(contentBytes);
                            FissionLogUtils.d("wl", "久坐判定参数：" + sedentaryPara);
                            listener.parseBigDataResult("0203", sedentaryPara);
                            break;
                        case "8204"://R 获取心率等级判定参数
                            HrRateLevel hrRateLevel = parseHrRateLevel(contentBytes);
                            FissionLogUtils.d("wl", "心率等级判定参数：" + hrRateLevel.toString());
                            listener.parseBigDataResult("0204", hrRateLevel);
                            break;
                        case "8205"://R 喝水提醒参数
                            DkWaterRemind dkWaterRemind = parseDkWaterRemind(contentBytes);
                            FissionLogUtils.d("wl", "喝水提醒参数：" + dkWaterRemind.toString());
                            listener.parseBigDataResult("0205", dkWaterRemind);
                            break;
                        case "8206"://R 勿扰参数
                            DndRemind dndRemind = parseDndRemind(contentBytes);
                            FissionLogUtils.d("wl", "勿扰参数：" + dndRemind.toString());
                            listener.parseBigDataResult("0206", dndRemind);
                            break;
                        case "8207"://R 心率检测时间段参数
                            HrDetectPara hrDetectPara = parseHrDetectPara(contentBytes);
                            FissionLogUtils.d("wl", "心率检测时间段参数：" + hrDetectPara.toString());
                            listener.parseBigDataResult("0207", hrDetectPara);
                            break;
                        case "8208"://R 抬腕亮屏时间段参数
                            LiftWristPara liftWristPara = parseLiftWristPara(contentBytes);
                            FissionLogUtils.d("wl", "抬腕亮屏时间段参数：" + liftWristPara.toString());
                            listener.parseBigDataResult("0208", liftWristPara);
                            break;
                        case "8209"://R 运动目标参数
                            SportsTargetPara sportsTargetPara = parseSportsTargetPara(contentBytes);
                            FissionLogUtils.d("wl", "运动目标参数：" + sportsTargetPara.toString());
                            listener.parseBigDataResult("0209", sportsTargetPara);
                            break;
                        case "820A"://R 女性生理周期
                            FemalePhysiology femalePhysiology = parseFemalePhysiology(contentBytes);
                            FissionLogUtils.d("wl", "获取女性健康数据：" + femalePhysiology.toString());
                            listener.parseBigDataResult("020A", femalePhysiology);
                            break;
                        case "820B"://R 心率异常警告get
                            HrWarnPara hrWarnPara = parseHrWarnPara(contentBytes);
                            FissionLogUtils.d("wl", "心率异常警告get：" + hrWarnPara.toString());
                            listener.parseBigDataResult("020B", hrWarnPara);
                            break;
                        case "8250"://R 快捷回复内容
                            List<QuickReply> quickReplies = parseQuickReply(contentBytes);
                            FissionLogUtils.d("wl", "快捷回复数据返回结果：" + quickReplies.toString());
                            listener.parseBigDataResult("0250", quickReplies);
                            break;
                        case "82A0"://R GPS运动数据交流
                            // Only a buffer of exactly 82 bytes, which means a header length of
                            // 80, is decoded. For any other size parseGpsSportData returns an
                            // empty CommunicatGps, and that empty bean is still reported as a
                            // result.
                            CommunicatGps communicatGps = parseGpsSportData(contentBytes);
                            FissionLogUtils.d("wl", "GPS运动数据交流返回结果：" + communicatGps.toString());
                            listener.parseBigDataResult("02A0", communicatGps);
                            break;
                        case "82E0"://片外flash空间数据
                            // The 82E0 and 82F2 buffers are not decoded. The whole buffer is
                            // written to a fixed file, and the listener receives that file's path
                            // as a String instead of a bean.
                            String paths = saveFlashData(contentBytes);
                            FissionLogUtils.d("wl", "获取片外flash空间数据存储文件地址：：" + paths);
                            listener.parseBigDataResult("02E0", paths);
                            break;
                        case "82F2"://埋点数据
                            String path = saveBuriedData(contentBytes);
                            FissionLogUtils.d("wl", "获取埋点数据存储文件地址：：" + path);
                            listener.parseBigDataResult("02F2", path);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // The stack trace is printed and the same exception goes to the listener, so a
            // malformed buffer ends this call without rethrowing. If a parse method failed, index
            // was already reset to 0 and the next transfer still needs a new header.
            e.printStackTrace();
            listener.parseError(e);
        }
    }

    private void parseHandMeasureInfo(byte[] contentBytes) {

    }


    /**
     * 重置一次大数据解析。
     */
    public void resetResultParse() {
        // Cancels any pending timeout task but keeps the timer reference. A later cancelTimer then
        // calls cancel on a cancelled Timer, which Timer tolerates, and clears the field.
        if (timer != null) {
            timer.cancel();
        }
        // Clearing totalLength makes addContent ignore every packet until the next header. Nulling
        // contentBytes releases the previous buffer, so parseHead must run again before any data
        // is accepted.
        index = 0;
        totalLength = 0;
        contentBytes = null;
        cmdId = "";
        this.totalLength = 0;
    }

    /**
     * 命令回复解析
     * @param cmdId 命令
     * @param content 结果内容
     * @return 日志文本
     */
    private String parseCmd(String cmdId, String content) {
        // Builds only a log label. Each listed response id gets a short description put in front
        // of content, and any other id returns an empty string that does not include content. Its
        // only caller in this class passes acknowledgement ids from parseHead.
        String textCon = "";
        switch (cmdId) {
            case "8101":
                textCon = "当日活动测量:" + content;
                break;
            case "8110"://R 获取每日活动统计
                textCon = "每日活动统计:" + content;
                break;
            case "8111"://R 获取整点活动统计
                textCon = "整点活动统计" + content;
                break;
            case "8112"://R 获取睡眠统计报告
                textCon = "睡眠统计报告" + content;
                break;
            case "8113"://R 获取睡眠状态记录
                textCon = "睡眠历史记录" + content;
                break;
            case "8114"://R 获取运动记录列表
                textCon = "运动记录列表:" + content;
                break;
            case "8115"://R 获取运动记录统计报告
                textCon = "运动统计报告:" + content;
                break;
            case "8117"://R 获取当前实时睡眠记录
                textCon = "实时睡眠状态记录" + content;
                break;
            case "8118"://R 获取当前手动测量数据
                textCon = "手动测量记录:" + content;
                break;
            case "8180"://R 获取心率记录
                textCon = "心率记录:" + content;
                break;
            case "8181"://R 获取计步记录
                textCon = "计步记录" + content;
                break;
            case "8182"://R 获取血氧记录
                textCon = "血氧记录" + content;
                break;
            case "8183"://R 获取血压记录
                textCon = "血压记录" + content;
                break;
            case "8184"://R 获取运动详情记录
                textCon = "运动详情记录" + content;
                break;
            case "8185"://R 获取运动定位记录
                textCon = "运动定位记录" + content;
                break;
            case "8200"://R 获取用户个人信息
                textCon = "用户个人信息:" + content;
                break;
            case "8201"://R 记事提醒/闹铃信息
                textCon = "闹铃信息" + content;
                break;
            case "8203"://R 获取久坐判定参数
                textCon = "获取久坐判定参数" + content;
                break;
            case "8204"://R 获取心率等级判定参数
                textCon = "心率等级判定参数" + content;
                break;
            case "8205"://R 喝水提醒参数
                textCon = "喝水提醒参数" + content;
                break;
            case "8206"://R 勿扰参数
                textCon = "勿扰参数" + content;
                break;
            case "8207"://R 心率检测参数
                textCon = "心率检测参数" + content;
                break;
            case "8208"://R 抬腕亮屏参数
                textCon = "抬腕亮屏参数" + content;
                break;
            case "8209"://R 运动目标参数
                textCon = "运动目标参数" + content;
                break;
            case "820B"://R 心率异常提醒参数
                textCon = "心率异常提醒参数" + content;
                break;
            case "8250"://R 快捷回复
                textCon = "获取快捷回复，" + content;
                break;
            case "82A0":
                textCon = "GPS运动数据交流，" + content;
                break;
            case "8300"://S 修改用户个人信息
                textCon = "设置用户个人信息:" + content;
                break;
            case "8301"://S 设置闹钟信息
                textCon = "设置闹钟信息:" + content;
                break;
            case "8303"://S 设置久坐判定参数
                textCon = "设置久坐判定参数:" + content;
                break;
            case "8304"://S 设置心率等级判定参数
                textCon = "设置心率等级判定参数" + content;
                break;
            case "8305"://S 设置喝水等级判定参数
                textCon = "设置喝水等级判定参数" + content;
                break;
            case "8306"://R 接收勿扰设置结果的参数
                textCon = "接收勿扰设置结果的参数" + content;
                break;
            case "8307"://S 设置心率等级参数
                textCon = "设置心率等级参数" + content;
                break;
            case "8308"://S 设置抬腕亮屏参数
                textCon = "设置抬腕亮屏参数" + content;
                break;
            case "830A"://S 设置女性生理周期
                textCon = "设置女性生理周期，" + content;
                break;
            case "830B":
                textCon = "心率异常提醒参数" + content;
                break;
            case "8401"://R APP消息通知推送成功
                textCon = "推送消息" + content;
                break;
            case "8402"://R 天气推送
                textCon = "推送天气消息" + content;
                break;
            case "8403":
                textCon = "手机来电消息 " + content;
                break;
            case "8404":
                textCon = "推送当前歌曲信息 " + content;
                break;
            case "8405"://天气详情信息
                textCon = "天气详情信息" + content;
                break;
            case "8406":
                textCon = "APP推送手机定位信息" + content;
                break;
            default:
                break;
        }
        return textCon;
    }

    /**
     * 设置成功，无返回数据
     */
    private void parseBooleanEmptyCallback() {
        // Looks up whichever OnSmallDataCallback BigDataTaskUtil holds and signals an empty
        // result. When no such callback is registered the call does nothing.
        OnSmallDataCallback callback = BigDataTaskUtil.getBaseCallback(OnSmallDataCallback.class);
        if (callback != null)
            callback.OnEmptyResult();
    }

    /**
     * Does exactly what parseBooleanEmptyCallback does. It reads no message data and only signals
     * an empty result to a registered OnSmallDataCallback.
     */
    private void parseMessageRecord() {
        OnSmallDataCallback callback = BigDataTaskUtil.getBaseCallback(OnSmallDataCallback.class);
        if (callback != null)
            callback.OnEmptyResult();
    }

    /**
     * 解析结果数据
     */
    public void parseResultData(byte[] srcData, ParseDataListener listener) {
        // Splits packets by their first two values. Both equal to 255 marks a header frame for
        // parseHead, and anything else is a continuation payload for addContent. The packet needs
        // at least two bytes, since get(1) on a shorter list throws out of this method.
        List<Integer> arrayList = StringUtil.bytesToArrayList(srcData);
        arrayList = new ArrayList<>(arrayList);
        //判断前两位是否是ff ff
        if (arrayList.get(0) == 255 && arrayList.get(1) == 255) {
            parseHead(srcData, listener);
        } else {
            addContent(srcData, listener);
        }
    }

    /**
     * 解析大数据头帧部分数据
     */
    public void parseHead(byte[] srcData, ParseDataListener listener) {
        // Starts a new transfer and overwrites whatever was in progress. cmdId, totalLength, index
        // and contentBytes are all replaced before any branch runs, so a half-filled earlier
        // buffer is discarded. This method has no try block, so an exception from a short frame
        // propagates to the caller.
        totalLength = 0;
        // The two bytes at positions 6 and 7 become a four-character hex id, so bytes 0x81 0x02
        // give 8102. It is upper-cased below so every string comparison that follows can use
        // upper-case literals.
        cmdId = StringUtil.bytesToHexStrNotEmpty(srcData, 6, 8);
        // Bytes 8 and 9 give the payload length that continuation packets must fill before
        // addContent dispatches. A value of 0 marks a frame that carries only a status or an
        // acknowledgement.
        totalLength = NumberUtil.byteToIntShort(srcData, 8, 10);
        index = 0;
        cmdId = cmdId.toUpperCase();
        FissionLogUtils.d("蓝牙接收大数据头帧，cmdId:" + cmdId + " -----totalLength:" + totalLength
                + "大数据头内容-----" + StringUtil.bytesToHexStr(srcData));
        // The listener hears that a transfer started for every header, including the ones that end
        // below in an immediate result or an error.
        listener.receivingBigData();
        // Allocated for every header, even those answered at once below. The two spare bytes after
        // the totalLength payload bytes match the +2 allowance in addContent's checks.
        contentBytes = new byte[totalLength + 2];
        // 8401 needs no payload. It is reported under 0401 with a null result, and the method
        // returns before any later branch or status check can run.
        if ("8401".equals(cmdId)) {
            FissionLogUtils.d("wl", "APP消息通知推送成功");
            listener.parseBigDataResult("0401", null);
            return;
        } else if ("8300".equals(cmdId) || "8303".equals(cmdId) || "8304".equals(cmdId)
                || "8305".equals(cmdId) || "8306".equals(cmdId) || "8307".equals(cmdId)
                || "8308".equals(cmdId) || "8309".equals(cmdId) || "8402".equals(cmdId)
                || "8403".equals(cmdId) || "8404".equals(cmdId) || "8301".equals(cmdId)
                || "8405".equals(cmdId) || "8406".equals(cmdId) || "830A".equals(cmdId)
                || "830B".equals(cmdId) || "8350".equals(cmdId) || "8351".equals(cmdId)) {
            // These ids acknowledge set or push commands. The result is logged through parseCmd as
            // successful and passed on with a null value, under the id CMDHelper.resultId2CmdId
            // returns for the acknowledgement.
            FissionLogUtils.d("wl", parseCmd(cmdId, "设置成功"));
            listener.parseBigDataResult(CMDHelper.resultId2CmdId(cmdId), null);
            return;
        } else if ("83F0".equals(cmdId) || "83F1".equals(cmdId) || "83E0".equals(cmdId) ||
                "83F4".equals(cmdId) || "83F3".equals(cmdId) || "83F5".equals(cmdId)) {
            // Progress frames carry a total in bytes 14 and 15 and the current count in bytes 16
            // and 17. The frame must be at least 18 bytes long, or the array reads throw out of
            // parseHead.
            if (srcData != null) {
                byte[] bytes1 = {srcData[16], srcData[17]};
                byte[] bytes2 = {srcData[14], srcData[15]};
                int totoal = StringUtil.byte2int(bytes2);
                int Progress = StringUtil.byte2int(bytes1);
                float a = Progress;
                // Float division gives the percentage without rounding: a total of 200 and
                // progress of 50 give 0.25, reported as 25.0. A total of 0 does not throw. Float
                // division yields Infinity, or NaN when progress is also 0, and that value is
                // passed on.
                float b = a / totoal;
                float c = b * 100;
                FissionLogUtils.d("wl", "获取百分比进度条", (int) c, "totoal:" + totoal, "Progress:" + Progress);
                listener.parseBigDataResult(CMDHelper.resultId2CmdId(cmdId).toUpperCase(), c);
            } else {
                listener.parseError(new Exception("数据返回null"));
            }
        } else if (cmdId.contains("d") || cmdId.contains("D")) {
            // Any id with a D in it is reported as a data error with no result, and the method
            // returns before the length check.
            listener.parseError(new Exception("数据错误"));
            return;
        } else if (cmdId.equals("93F0")){
            // 93F0 is reported as a result of -1f rather than as an error, under the id
            // CMDHelper.resultId2CmdId returns.
            listener.parseBigDataResult(CMDHelper.resultId2CmdId(cmdId), -1f);
            return;
        } else if(cmdId.startsWith("6")){
            // Any id starting with 6 is rejected as an invalid command, and the method returns
            // before the status mapping below.
            listener.parseError(new Exception("无效指令"));
            return;
        }
        // A header with no payload and an id not handled above is a bare status code. Each known
        // code becomes an Exception carrying its description. Any other id, 8000 included, is
        // reported as a null result. A header with a payload falls through with nothing reported
        // yet and waits for addContent.
        if (totalLength == 0) {
            String content = null;
            if ("4000".equals(cmdId)) {
                content = "数据无效（格式错误）";
                FsLogUtil.e(content);
            } else if ("5000".equals(cmdId)) {
                content = "通信中（系统忙）";
            } else if ("6000".equals(cmdId)) {
                content = "无效指令";
            } else if ("7000".equals(cmdId)) {
                content = "协议版本不符";
            } else if ("8000".equals(cmdId)) {
                content = "数据正确";
            } else if ("9000".equals(cmdId)) {
                content = "数据错误";
            } else if ("A000".equalsIgnoreCase(cmdId)) {
                content = "接收超时";
            } else if ("B000".equalsIgnoreCase(cmdId)) {
                content = "内存溢出";
            } else if ("C000".equalsIgnoreCase(cmdId)) {
                content = "校验和错误";
            } else if ("D000".equalsIgnoreCase(cmdId) || "d401".equalsIgnoreCase(cmdId)) {
                content = "参数错误";
            } else if ("E000".equalsIgnoreCase(cmdId)) {
                content = "数据长度错误";
            }
            if (content != null) {
                listener.parseError(new Exception(content));
            } else
                listener.parseBigDataResult(CMDHelper.resultId2CmdId(cmdId), null);
        }
    }

    /**
     * 根据随机数与设备mac地址计算绑定码
     *
     * @param rand_key 随机数
     * @param address  设备mac地址
     */
    public int bindDevice(int rand_key, String address) {
        // Colons are removed so the MAC is only hex digits before conversion. toBindByteArray must
        // return at least six bytes, or the loop below throws ArrayIndexOutOfBoundsException.
        String srcMac = address.replace(":", "").trim();
        byte[] macBytes = HexUtil.toBindByteArray(srcMac);
        // Only the last four decimal digits of rand_key count, so 123456 becomes 3456. Java's %
        // keeps the sign of the dividend, so a negative rand_key gives a negative starting value.
        int keyNew = rand_key % 10000;
        for (int i = 0; i < 6; i++) {
            // Each MAC byte is masked to 0 to 255 before adding. For bytes 0x0A, 0x14, 0x1E, 0x28,
            // 0x32 and 0x3C, which sum to 210, rand_key 123456 gives 3456 + 210 = 3666.
            keyNew += (macBytes[i] & 0xFF);
        }
        // For a non-negative rand_key the sum is at most 9999 + 6 × 255 = 11529, so this step
        // leaves it unchanged and the code has at most six digits.
        keyNew %= 1000000;

        return keyNew;
    }

    /**
     * 解析硬件信息
     */
    private HardWareInfo parseHardwareInfo(byte[] contentBytes) {
        // Fields lie back to back from offset 0: version (4 bytes), hardware tag (6), MAC text
        // (14), hardware, firmware and protocol versions (8 each), device name (24), device id
        // (4), serial (20) and update time (20). The 8-byte adapter code then starts at 116.
        int offset = 0;
        int bodyVersion = NumberUtil.byteToInt(contentBytes, offset, offset + 4);
        offset += 4;
        String hardWareTag = StringUtil.byteToString(contentBytes, offset, offset + 6);//硬件类型
        offset += 6;
        String deviceMac = StringUtil.byteToString(contentBytes, offset, offset + 14);//设备mac
        offset += 14;
        String hardwareVersion = StringUtil.byteToString(contentBytes, offset, offset + 8);//硬件版本
        offset += 8;
        String firmwareVersion = StringUtil.byteToString(contentBytes, offset, offset + 8);//固件版本
        offset += 8;
        String agreementVersion = StringUtil.byteToString(contentBytes, offset, offset + 8);//协议版本
        offset += 8;
        String deviceName = StringUtil.byteToString(contentBytes, offset, offset + 24);//设备名称
        offset += 24;
        int deviceId = NumberUtil.byteToInt(contentBytes, offset, offset + 4);//设备id
        offset += 4;
        String sn = StringUtil.byteToString(contentBytes, offset, offset + 20);//sn
        offset += 20;
        String updateTime = StringUtil.byteToString(contentBytes, offset, offset + 20);//更新时间
        offset += 20;
        String adapterNum = StringUtil.byteToString(contentBytes, offset, offset + 8);//适配码
        //屏幕尺寸
        offset = 108;
        // The screen sizes come from the fixed offset 108 set just above, not from the running
        // offset. Width is at 108, height at 110, preview width at 112 and preview height at 114,
        // each a 2-byte value.
        int deviceWidth = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//屏宽
        offset += 2;
        int deviceHigh = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//屏长
        offset += 2;
        int thumbnailWidth = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//表盘预览图宽
        offset += 2;
        int thumbnailHigh = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//表盘预览图长
        // After the preview height at 114 the offset jumps 24 to 138, where the 8-byte UI version
        // is read. The one dial-shape byte follows at 146, so the buffer must reach at least 147
        // bytes.
        offset += 24;
        String uiVersion = StringUtil.byteToString(contentBytes, offset, offset + 8);//ui版本
        offset += 8;
        int dialShape = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);//表盘形状

        //功能开关位：第134、135、136字节，每一位对应一项功能
        int functionSwitch = contentBytes[134] & 0xFF;
        int functionSwitch2 = contentBytes[135] & 0xFF;
        int functionSwitch3 = contentBytes[136] & 0xFF;
        // %8s pads the binary text with spaces on the left to eight characters. charAt(0) is then
        // bit 7 and charAt(7) is bit 0, and a leading zero bit shows as a space rather than '0'.
        // Byte 0x05 gives five spaces followed by 101, so only positions 5 and 7 hold '1'.
        String format = String.format("%8s", Integer.toBinaryString(functionSwitch));
        String format2 = String.format("%8s", Integer.toBinaryString(functionSwitch2));
        String format3 = String.format("%8s", Integer.toBinaryString(functionSwitch3));
        try {
            boolean support_zone;
            if (format.length() > 0) {
                // Positions 0 to 7 of the first switch byte map to the eight flags below, each
                // true only for '1'. With 0x05 only isSupportSportsPush (position 5) and
                // isSupportCallContact (position 7) are stored true, and the other six are stored
                // false.
                support_zone = format.charAt(0) == '1';
                SPUtils.getInstance().put("support_zone", support_zone);
                boolean isSupportCompressedDials = format.charAt(1) == '1';
                SPUtils.getInstance().put("isSupportCompressedDials", isSupportCompressedDials);
                boolean isSupportQuickReply = format.charAt(2) == '1';
                SPUtils.getInstance().put("isSupportQuickReply", isSupportQuickReply);
                boolean isSupportGpsSports = format.charAt(3) == '1';
                SPUtils.getInstance().put("isSupportGpsSports", isSupportGpsSports);
                boolean isSupport14DaysWeather = format.charAt(4) == '1';
                SPUtils.getInstance().put("isSupport14DaysWeather", isSupport14DaysWeather);
                boolean isSupportSportsPush = format.charAt(5) == '1';
                SPUtils.getInstance().put("isSupportSportsPush", isSupportSportsPush);
                boolean isSupportNewWeather = format.charAt(6) == '1';
                SPUtils.getInstance().put("isSupportNewWeather", isSupportNewWeather);
                boolean isSupportCallContact = format.charAt(7) == '1';
                SPUtils.getInstance().put("isSupportCallContact", isSupportCallContact);
            } else {
                SPUtils.getInstance().put("support_zone", false);
                SPUtils.getInstance().put("isSupportCompressedDials", false);
                SPUtils.getInstance().put("isSupportQuickReply", false);
                SPUtils.getInstance().put("isSupportGpsSports", false);
                SPUtils.getInstance().put("isSupport14DaysWeather", false);
                SPUtils.getInstance().put("isSupportSportsPush", false);
                SPUtils.getInstance().put("isSupportNewWeather", false);
                SPUtils.getInstance().put("isSupportCallContact", false);
            }
            if (format2.length() > 0) {
                // The second switch byte is read the same way, except that position 3 (bit 4) is
                // not stored. For 0x80 only isSupportSportHrWarn becomes true.
                boolean isSupportSportHrWarn = format2.charAt(0) == '1';
                SPUtils.getInstance().put("isSupportSportHrWarn", isSupportSportHrWarn);
                boolean isSupportSportTarget = format2.charAt(1) == '1';
                SPUtils.getInstance().put("isSupportSportTarget", isSupportSportTarget);
                boolean isSupportDND = format2.charAt(2) == '1';
                SPUtils.getInstance().put("isSupportDND", isSupportDND);
                boolean isSupportOnlineDial03F4 = format2.charAt(4) == '1';
                SPUtils.getInstance().put("isSupportOnlineDial03F4", isSupportOnlineDial03F4);
                boolean isSupportWristLiftTime = format2.charAt(5) == '1';
                SPUtils.getInstance().put("isSupportWristLiftTime", isSupportWristLiftTime);
                boolean isIcType8763e = format2.charAt(6) == '1';
                SPUtils.getInstance().put("isIcType8763e", isIcType8763e);
                boolean isSupportPushClock = format2.charAt(7) == '1';
                SPUtils.getInstance().put("isSupportPushClock", isSupportPushClock);
            } else {
                SPUtils.getInstance().put("isSupportSportHrWarn", false);
                SPUtils.getInstance().put("isSupportSportTarget", false);
                SPUtils.getInstance().put("isSupportDND", false);
                SPUtils.getInstance().put("isSupportOnlineDial03F4", false);
                SPUtils.getInstance().put("isSupportWristLiftTime", false);
                SPUtils.getInstance().put("isIcType8763e", false);
                SPUtils.getInstance().put("isSupportPushClock", false);
            }
            if (format3.length() > 0) {
                //支持设置闹钟备注
                boolean isSupportClockRemark = format3.charAt(0) == '1';
                SPUtils.getInstance().put("isSupportClockRemark", isSupportClockRemark);
                //支持10个闹钟
                boolean isSupport10Clocks = format3.charAt(1) == '1';
                SPUtils.getInstance().put("isSupport10Clocks", isSupport10Clocks);
                //支持OtaFss
                boolean isSupportOtaFss = format3.charAt(2) == '1';
                SPUtils.getInstance().put("isSupportOtaFss", isSupportOtaFss);
                boolean isSupportPushPlayer = format3.charAt(3) == '1';
                SPUtils.getInstance().put("isSupportPushPlayer", isSupportPushPlayer);
            } else {
                SPUtils.getInstance().put("isSupportClockRemark", false);
                SPUtils.getInstance().put("isSupport10Clocks", false);
                SPUtils.getInstance().put("isSupportOtaFss", false);
                SPUtils.getInstance().put("isSupportPushPlayer", false);
            }

        } catch (Exception e) {
            // If any bit test throws, every flag from all three switch bytes is stored as false.
            // No capability value stays behind from an earlier write.
            SPUtils.getInstance().put("support_zone", false);
            SPUtils.getInstance().put("isSupportCompressedDials", false);
            SPUtils.getInstance().put("isSupportQuickReply", false);
            SPUtils.getInstance().put("isSupportGpsSports", false);
            SPUtils.getInstance().put("isSupport14DaysWeather", false);
            SPUtils.getInstance().put("isSupportSportsPush", false);
            SPUtils.getInstance().put("isSupportNewWeather", false);
            SPUtils.getInstance().put("isSupportCallContact", false);
            SPUtils.getInstance().put("isSupportSportHrWarn", false);
            SPUtils.getInstance().put("isSupportSportTarget", false);
            SPUtils.getInstance().put("isSupportDND", false);
            SPUtils.getInstance().put("isSupportOnlineDial03F4", false);
            SPUtils.getInstance().put("isSupportWristLiftTime", false);
            SPUtils.getInstance().put("isIcType8763e", false);
            SPUtils.getInstance().put("isSupportPushClock", false);
            SPUtils.getInstance().put("isSupportClockRemark", false);
            SPUtils.getInstance().put("isSupport10Clocks", false);
            SPUtils.getInstance().put("isSupportOtaFss", false);
            SPUtils.getInstance().put("isSupportPushPlayer", false);
        }
        FissionLogUtils.d("functionSwitch：" + functionSwitch + "format:" + format);
        FissionLogUtils.d("functionSwitch2：" + functionSwitch2 + "format:" + format2);
        // The feature flags reach callers only through SPUtils. None of them is set on
        // HardWareInfo, which carries just the identity, version and screen fields.
        HardWareInfo hardWareInfo = new HardWareInfo();
        hardWareInfo.setBodyVersion(bodyVersion);
        hardWareInfo.setHardWareTag(hardWareTag);
        hardWareInfo.setDeviceMac(deviceMac);
        hardWareInfo.setHardwareVersion(hardwareVersion);
        hardWareInfo.setFirmwareVersion(firmwareVersion);
        hardWareInfo.setAgreementVersion(agreementVersion);
        hardWareInfo.setDeviceName(deviceName);
        hardWareInfo.setDeviceId(deviceId);
        hardWareInfo.setSn(sn);
        hardWareInfo.setUpdateTime(updateTime);
        hardWareInfo.setAdapterNum(adapterNum);
        hardWareInfo.setDeviceWidth(deviceWidth);
        hardWareInfo.setDeviceHigh(deviceHigh);
        hardWareInfo.setThumbnailWidth(thumbnailWidth);
        hardWareInfo.setThumbnailHigh(thumbnailHigh);
        hardWareInfo.setDialShape(dialShape);
        hardWareInfo.setUiVersion(uiVersion);
        return hardWareInfo;
    }

    /**
     * $0102 | get 当日活动测量数据
     */
    private MeasureInfo parseMeasureInfo(byte[] contentBytes) {
        // Java evaluates arguments left to right. In parseNumberHighEnd(bytes, offset, offset +=
        // 4) the start is the old offset and the end is the new one, and offset has already moved
        // on for the next field. From 0, version, steps, calories, distance, total distance and
        // the heart-rate sum take 4 bytes each, the count takes 2, and current, level, maximum and
        // minimum heart rate take 1 byte each, ending at 30.
        int offset = 0;
        MeasureInfo measureInfo = new MeasureInfo();
        measureInfo.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//Protocol
        measureInfo.setStep(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//实时步数
        measureInfo.setCalorie(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//实时卡路里
        measureInfo.setDistance(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//实时运动距离
        measureInfo.setSumDistance(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//总距离
        measureInfo.setSumHR(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//所有测心率记录的心率值的总和
        measureInfo.setHrNumber(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//心率测量次数
        measureInfo.setHr(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//实时心率
        measureInfo.setHrLevel(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//实时心率等级
        measureInfo.setMaxHR(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//当日最大实时心率
        measureInfo.setMinHR(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//当日最小实时心率
        // Bytes 30 to 55 are skipped. Blood oxygen starts at 56 with a 4-byte sum, followed by
        // seven single bytes at 60 to 66: count, average, current, level, maximum, minimum and
        // reliability.
        offset = 56;
        measureInfo.setSumBloodOxygen(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));// 所有测血氧记录血氧值总和
        measureInfo.setBloodOxygenNumber(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//血氧测量次数
        measureInfo.setAvgBloodOxygen(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//平均血氧值
        measureInfo.setBloodOxygen(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//实时血氧值
        measureInfo.setBloodOxygenLevel(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//实时血氧等级
        measureInfo.setMaxBloodOxygen(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//当日最大血氧值
        measureInfo.setMinBloodOxygen(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//当日最小血氧值
        measureInfo.setReliability(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//数据可靠度
        offset = 92;
        // These three single bytes at 92, 93 and 94 are masked directly to 0 to 255. Byte 95 is
        // skipped by the jump to 96 below.
        measureInfo.setBatteryLevel(contentBytes[offset++] & 0xff);//电池当前电量
        measureInfo.setSBP(contentBytes[offset++] & 0xff);//实时收缩压
        measureInfo.setDBP(contentBytes[offset++] & 0xff);//实时舒张压
        // The blood-pressure totals start at 96: systolic sum at 96 to 99, diastolic sum at 100 to
        // 103, count at 104 and 105, then the two averages as single bytes at 106 and 107.
        offset = 96;
        measureInfo.setSumSBP(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//所有测血压记录收缩压值总和
        measureInfo.setSumDBP(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//所有测血压记录的舒张压值总和
        measureInfo.setBpNumber(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//血压测量次数
        measureInfo.setAvgSBP(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//所有测血压记录的平均收缩压值
        measureInfo.setAvgDBP(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//所有测血压记录的平均舒张压值
        // Activity and sleep fields start at 128. Exercise and intense exercise times take 2 bytes
        // each, and sleep start and end are 4-byte values at 132 and 136.
        offset = 128;
        measureInfo.setSumExerciseTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//总运动时间
        measureInfo.setSumViolentExerciseTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//总剧烈运动时间
        measureInfo.setStartSleepTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//睡眠开始时间 10位的UTC
        measureInfo.setEndSleepTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//睡眠结束时间 10位的UTC
        // The byte at 140 is multiplied by 60 and the byte at 141 is added, so bytes 7 and 30 give
        // 450. Both reads advance offset, which ends at 142.
        measureInfo.setSleepTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1) * 60
                + NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//睡眠时长
        // Two bytes are skipped here and two again after the awake time. With six more skipped
        // after light sleep, sitting time starts at 160 and meditation time ends at 170.
        offset += 2;
        measureInfo.setSumSleepLatency(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//总入睡时长
        measureInfo.setSumSleepAwakeTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//总清醒时长
        offset += 2;
        measureInfo.setSumSleepDeepTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//总深睡时长
        measureInfo.setSumSleepLightTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//总浅睡时长
        offset += 6;
        measureInfo.setSumSittingTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//总久坐时长
        measureInfo.setSittingAvgStep(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//久坐平均步数
        measureInfo.setDoneTargetStep(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//完成目标步数
        measureInfo.setMeditationTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//冥想时长
        // A fixed jump to 184 covers exercise time, activity and the two paces, 2 bytes each. The
        // GPS speed is the 8-byte double at 192, so the buffer must be at least 200 bytes.
        offset = 184;
        measureInfo.setDayExerciseTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//当天运动时长
        measureInfo.setDayActivityNumber(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//当天活动度
        measureInfo.setPace(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//实时非GPS运动配速
        measureInfo.setGpsPace(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//实时GPS运动配速
        measureInfo.setGpsSpeed(NumberUtil.bytes2Double(contentBytes, offset, offset + 8));//GPS实时速度
        return measureInfo;
    }

    /**
     * $0110 | get 每日活动统计
     */
    public List<DaysReport> parseDaysReport(byte[] contentBytes) {
        // Splits the buffer into 60-byte daily records and keeps those whose first four bytes give
        // a time from BigDataTaskUtil.startTime to endTime, both ends included. Unlike most list
        // parsers here, it returns the records in device order without sorting.
        int offset = 0;
        int len = 60;
        // Integer division drops any trailing partial record. A 122-byte buffer, which is
        // totalLength 120 plus the two spare bytes, gives 2 records.
        int listSize = contentBytes.length / len;
        List<DaysReport> daysReportList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            offset = i * len;
            int time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            long utc = time;
            if (utc < BigDataTaskUtil.startTime || utc > BigDataTaskUtil.endTime) {
                continue;
            }
            offset += 4;
            int totalStep = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//总步数
            offset += 4;
            int totalCal = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//总卡路里
            offset += 4;
            int totalDis = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//总距离
            offset += 4;
            int targetStep = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//目标步数
            offset += 4;
            // Bytes 20 to 23 hold four one-byte grades. After them come 2-byte heart-rate values
            // at 24, 26 and 28, a 2-byte oxygen maximum at 30, and single-byte oxygen minimum and
            // average at 32 and 33. Only bytes 0 to 35 of each record are used.
            int diGrade = contentBytes[offset] & 0xFF;//分级
            int avGrade = contentBytes[offset + 1] & 0xFF;//分级
            int hrGrade = contentBytes[offset + 2] & 0xFF;//分级
            int boGrade = contentBytes[offset + 3] & 0xFF;//分级
            offset += 4;
            int maxHR = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//最大实时心率
            offset += 2;
            int minHR = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//最小实时心率
            offset += 2;
            int avgHR = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//平均实时心率
            offset += 2;
            int maxbo = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//最大实时血氧
            offset += 2;
            int minbo = contentBytes[offset] & 0xFF;//最小血氧值
            int avgbo = contentBytes[offset + 1] & 0xFF;//平均血氧值
            offset += 2;
            int runTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//运动时间(分钟)
            DaysReport daysReport = new DaysReport(time, totalStep, totalCal, totalDis
                    , targetStep, diGrade, avGrade, hrGrade, boGrade, maxHR
                    , minHR, avgHR, maxbo, minbo, avgbo, runTime);
            daysReportList.add(daysReport);

        }
        return daysReportList;
    }

    /**
     * $0111 | get 获取整点活动统计
     */
    public List<HoursReport> parseHoursReport(byte[] contentBytes) {
        // Reads the first 20 bytes of each 52-byte hourly record and keeps records inside the
        // request window. The result is returned sorted by time, ascending.
        int offset = 0;
        int len = 52;
        int listSize = contentBytes.length / len;
        List<HoursReport> hoursReportList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            offset = i * len;
            HoursReport hoursReport = new HoursReport();
            int time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            long utc = time;
            if (utc < BigDataTaskUtil.startTime || utc > BigDataTaskUtil.endTime) {
                continue;
            }
            hoursReport.setTime(time);
            offset += 4;
            hoursReport.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));//Protocol
            offset += 4;
            hoursReport.setStep(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));//步数
            offset += 4;
            hoursReport.setDistance(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));//距离
            offset += 4;
            hoursReport.setCalorie(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));//卡路里
            hoursReportList.add(hoursReport);
        }
        // The comparator subtracts one int time from the other. For two non-negative times the
        // difference always fits in an int, so the order is ascending.
        Collections.sort(hoursReportList, new Comparator<HoursReport>() {
            @Override
            public int compare(HoursReport o1, HoursReport o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        return hoursReportList;
    }

    /**
     * $0112 | get 获取睡眠统计报告
     */
    public List<SleepReport> parseSleepReport(byte[] contentBytes) {
        // Decodes 32-byte sleep reports, using all 32 bytes of each, and keeps only reports whose
        // time lies inside the request window. Reports are returned in device order without
        // sorting.
        int offset = 0;
        int len = 32;
        int listSize = contentBytes.length / len;
        List<SleepReport> hoursReportList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            offset = i * len;
            int time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            long utc = time;
            if (utc < BigDataTaskUtil.startTime || utc > BigDataTaskUtil.endTime) {
                continue;
            }
            offset += 4;
            SleepReport sleepReport = new SleepReport();
            sleepReport.setTime(time);
            // Only one byte of the version is read, but offset then advances 4, so the sleep start
            // time is read from byte 8 of the record.
            sleepReport.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1));//Protocol
            offset += 4;
            int startTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//睡眠开始时间(单位s)
            sleepReport.setStartTime(startTime);
            offset += 4;
            int endTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//睡眠结束时间(单位s)
            sleepReport.setEndTime(endTime);
            offset += 4;
            int totalTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//总睡眠时长(分钟)
            sleepReport.setTotalTime(totalTime);
            offset += 2;
            int totalSoberTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//总清醒时长(分钟)
            sleepReport.setTotalSoberTime(totalSoberTime);
            offset += 2;
            int totalLightTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//总浅睡时长(分钟)
            sleepReport.setTotalLightTime(totalLightTime);
            offset += 2;
            int totalDeepTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//总深睡时长(分钟)
            sleepReport.setTotalDeepTime(totalDeepTime);
            offset += 2;
            int maxBloodOxygen = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);//最大血氧
            sleepReport.setMaxBloodOxygen(maxBloodOxygen);
            offset += 1;
            int minBloodOxygen = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);//最小血氧
            sleepReport.setMinBloodOxygen(minBloodOxygen);
            offset += 1;
            int maxHR = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);//最大心率
            sleepReport.setMaxHR(maxHR);
            offset += 1;
            int minHR = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);//最小心率
            sleepReport.setMinHR(minHR);
            offset += 1;
            int napTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//小睡时间（分钟）
            sleepReport.setNapTime(napTime);
            offset += 2;
            int eyeMovementTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//快速眼动时间
            sleepReport.setEyeMovementTime(eyeMovementTime);
            hoursReportList.add(sleepReport);
        }
        return hoursReportList;
    }

    /**
     * $0113 | get 获取睡眠状态记录
     */
    public List<SleepRecord> parseSleepRecords(byte[] contentBytes) {
        // Decodes sleep-state records, each a fixed header followed by 4-byte detail entries, and
        // returns them sorted by UTC time. Unlike the report parsers, this method applies no
        // time-window filter.
        int offset = 0;
        List<SleepRecord> sleepRecordRecords = new ArrayList<>();
        // Byte 4 of the whole buffer, the first record's version, sets the record size for every
        // record: 0 means 224 bytes, anything else 824. A 450-byte buffer with version 0 gives 2
        // records.
        int aBoolean = NumberUtil.parseNumberHighEnd(contentBytes, 4, 5);
        int listSize = 0;
        //协议版本决定单条记录长度
        if (aBoolean == 0) {
            listSize = contentBytes.length / 224;
        } else {
            listSize = contentBytes.length / 824;
        }

        for (int i = 0; i < listSize; i++) {

            if (aBoolean == 0) {
                offset = i * 224;
            } else {
                offset = i * 824;
            }
            SleepRecord sleepRecord = new SleepRecord();
            sleepRecord.setUtcTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));//utc
            offset += 4;
            sleepRecord.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1));//Protocol
            offset += 1;
            // A byte of exactly 1 at 5 marks a nap. Byte 6 gives the index of the detail where the
            // nap starts, and byte 7 is skipped.
            sleepRecord.setNap(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1) == 1);//是否小睡
            offset += 1;
            sleepRecord.setNapStartPosition(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1));//小睡开始位置
            offset += 2;//保留位
            sleepRecord.setStartTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));//开始时间
            offset += 4;
            sleepRecord.setEndTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));//结束时间
            offset += 4;
            sleepRecord.setDeepTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));//总深睡记录
            offset += 2;
            sleepRecord.setLightTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));//总浅睡记录
            offset += 2;
            sleepRecord.setEyeTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));//快速眼动时间
            // The eye-movement time occupies bytes 20 and 21 and byte 22 is skipped. The detail
            // count is read from byte 23, so details start at byte 24.
            offset += 3;
            sleepRecord.setNumber(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1));//总睡眠记录
            offset += 1;
            List<SleepRecord.Detail> detailList = new ArrayList<>();
            // Each detail takes 4 bytes: a status byte, a skipped byte and a 2-byte time. A
            // 224-byte record has room for 50 details and an 824-byte record for 200.
            for (int j = 0; j < sleepRecord.getNumber(); j++) {
                int detailOffset = offset + (j * 4);
                SleepRecord.Detail detail = sleepRecord.new Detail();
                int position = sleepRecord.getNapStartPosition();//记录小睡开始位置（从头开始的第几条记录）
                // For a nap starting at position 3, details 0 to 2 keep their own status. Detail 3
                // keeps its status unless it is 0, which becomes 5. Details from 4 on become 4. A
                // start position of 0 turns every detail into 4.
                if (sleepRecord.isNap()) {//有小睡行为
                    if (position == 0) {//从起始就是小睡，所有记录都是小睡
                        detail.setStatus(4);
                    } else if (j > position) {//开始位置之后都是小睡
                        detail.setStatus(4);
                    } else if (j == position) {
                        int i1 = contentBytes[detailOffset] & 0xFF;
                        if (i1 == 0) {
                            detail.setStatus(5);
                        } else {
                            detail.setStatus(contentBytes[detailOffset] & 0xFF);
                        }

                    } else {
                        detail.setStatus(contentBytes[detailOffset] & 0xFF);
                    }
                } else {//无小睡
                    detail.setStatus(contentBytes[detailOffset] & 0xFF);
                }
                detailOffset += 2;
                detail.setTime(NumberUtil.parseNumberHighEnd(contentBytes, detailOffset, detailOffset + 2));
                detailList.add(detail);
            }
            sleepRecord.setDetails(detailList);
            sleepRecordRecords.add(sleepRecord);


        }
        Collections.sort(sleepRecordRecords, new Comparator<SleepRecord>() {
            @Override
            public int compare(SleepRecord o1, SleepRecord o2) {
                return o1.getUtcTime() - o2.getUtcTime();
            }
        });
        return sleepRecordRecords;
    }

    /**
     * 解析单条睡眠记录
     */
    public SleepRecord parseSleepRecord(byte[] contentBytes) {
        // Decodes one record with the same header layout as parseSleepRecords but reads no
        // eye-movement time. With a nap, the detail at the start position is always 5 and later
        // ones are 4, so a position of 0 gives 5 for the first detail and 4 for the rest.
        SleepRecord sleepRecord = new SleepRecord();
        sleepRecord.setUtcTime(NumberUtil.parseNumberHighEnd(contentBytes, 0, 4));//utc
        sleepRecord.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, 4, 5));//Protocol
        sleepRecord.setNap(NumberUtil.parseNumberHighEnd(contentBytes, 5, 6) == 1);//是否小睡
        sleepRecord.setNapStartPosition(NumberUtil.parseNumberHighEnd(contentBytes, 6, 7));//小睡开始位置
        sleepRecord.setStartTime(NumberUtil.parseNumberHighEnd(contentBytes, 8, 12));//开始时间
        sleepRecord.setEndTime(NumberUtil.parseNumberHighEnd(contentBytes, 12, 16));//结束时间
        sleepRecord.setDeepTime(NumberUtil.parseNumberHighEnd(contentBytes, 16, 18));//总深睡记录
        sleepRecord.setLightTime(NumberUtil.parseNumberHighEnd(contentBytes, 18, 20));//总浅睡记录
        sleepRecord.setNumber(contentBytes[23] & 0xFF);//总睡眠记录
        List<SleepRecord.Detail> detailList = new ArrayList<>();
        for (int j = 0; j < sleepRecord.getNumber(); j++) {
            int offset = j * 4 + 24;
            SleepRecord.Detail detail = sleepRecord.new Detail();
            int position = sleepRecord.getNapStartPosition();
            if (sleepRecord.isNap()) {
                if (j > position) {
                    detail.setStatus(4);
                } else if (j == position) {
                    detail.setStatus(5);
                } else {
                    detail.setStatus(contentBytes[offset] & 0xFF);
                }
            } else {
                detail.setStatus(contentBytes[offset] & 0xFF);
            }
            offset += 2;
            detail.setTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));
            detailList.add(detail);
        }
        sleepRecord.setDetails(detailList);
        return sleepRecord;
    }

    /**
     * $0117 | get 当前实时睡眠记录，数据异常时抛出IllegalArgumentException
     */
    public SleepRecord parseCurSleepRecord(byte[] contentBytes) {
        // Decodes the live sleep record with the single-record layout. It throws
        // IllegalArgumentException when the values cannot describe a real session, and addContent
        // catches that and reports it through parseError.
        SleepRecord sleepRecord = new SleepRecord();
        sleepRecord.setUtcTime(NumberUtil.parseNumberHighEnd(contentBytes, 0, 4));//utc
        sleepRecord.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, 4, 5));//Protocol
        sleepRecord.setNap(NumberUtil.parseNumberHighEnd(contentBytes, 5, 6) == 1);//是否小睡
        sleepRecord.setNapStartPosition(NumberUtil.parseNumberHighEnd(contentBytes, 6, 7));//小睡开始位置
        sleepRecord.setStartTime(NumberUtil.parseNumberHighEnd(contentBytes, 8, 12));//开始时间
        sleepRecord.setEndTime(NumberUtil.parseNumberHighEnd(contentBytes, 12, 16));//结束时间
        sleepRecord.setDeepTime(NumberUtil.parseNumberHighEnd(contentBytes, 16, 18));//总深睡记录
        sleepRecord.setLightTime(NumberUtil.parseNumberHighEnd(contentBytes, 18, 20));//总浅睡记录
        // Start and end must both be set, meaning neither is 0 nor -1, and start must be strictly
        // earlier than end. A start of 1000 with an end of 1000 is rejected.
        if (sleepRecord.getStartTime() == 0 || sleepRecord.getStartTime() == -1 || sleepRecord.getEndTime() == 0
                || sleepRecord.getEndTime() == -1 || sleepRecord.getStartTime() >= sleepRecord.getEndTime()) {
            throw new IllegalArgumentException("设备返回实时睡眠数据异常");
        }
        sleepRecord.setNumber(contentBytes[23] & 0xFF);//总睡眠记录
        List<SleepRecord.Detail> detailList = new ArrayList<>();
        for (int j = 0; j < sleepRecord.getNumber(); j++) {
            int offset = j * 4 + 24;
            SleepRecord.Detail detail = sleepRecord.new Detail();
            int position = sleepRecord.getNapStartPosition();
            // Same nap mapping as parseSleepRecords: a start position of 0 makes every detail 4,
            // details after the position become 4, and the detail at the position becomes 5 only
            // when its raw status is 0.
            if (sleepRecord.isNap()) {
                if (position == 0) {
                    detail.setStatus(4);
                } else if (j > position) {
                    detail.setStatus(4);
                } else if (j == position && (contentBytes[offset] & 0xFF) == 0) {
                    detail.setStatus(5);
                } else {
                    detail.setStatus(contentBytes[offset] & 0xFF);
                }
            } else {
                detail.setStatus(contentBytes[offset] & 0xFF);
            }
            offset += 2;
            detail.setTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));
            //状态或时长（分钟，一天最多1440）超出范围视为异常数据
            if (detail.getStatus() > 5 || detail.getTime() > 1440) {
                // One bad detail rejects the whole record. A status of 6 or a time of 1441 throws
                // even if every other detail is valid.
                throw new IllegalArgumentException("设备返回实时睡眠数据异常");
            }
            detailList.add(detail);
        }
        sleepRecord.setDetails(detailList);
        return sleepRecord;
    }

    /**
     * $0118 | get 当前手动测量数据
     */
    public List<HandMeasureInfoBean> parseHandMeasureInfoBean(byte[] contentBytes) {
        // Splits the buffer into 8-byte entries: a 4-byte time and four raw bytes passed on as
        // Java bytes, so values above 0x7F arrive negative. No time filter and no sorting are
        // applied.
        int len = 8;
        int listSize = contentBytes.length / len;
        List<HandMeasureInfoBean> list = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            int offset = i * len;
            int time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            offset += 4;
            byte value1 = contentBytes[offset];
            byte value2 = contentBytes[offset + 1];
            byte value3 = contentBytes[offset + 2];
            byte value4 = contentBytes[offset + 3];
            list.add(new HandMeasureInfoBean(time, value1, value2, value3, value4));
        }
        return list;
    }


    /**
     * $0180 | get 心率记录
     */
    public List<HeartRateRecord> parseHeartRateRecord(byte[] contentBytes) {
        // Each 76-byte record has a 16-byte header and 60 one-byte samples at bytes 16 to 75. The
        // loop always reads all 60 samples. The stored point count is passed into the bean but
        // does not limit the loop.
        int offset = 0;
        int len = 76;
        int listSize = contentBytes.length / len;
        List<HeartRateRecord> heartRateRecords = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            offset = i * len;
            long time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            offset += 4;
            int bodyVersion = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//Protocol
            offset += 4;
            // The interval is stored in minutes and turned into seconds, so 5 becomes 300. That
            // seconds value is used to stamp each sample below.
            long interval = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2) * 60;//记录间隔（分钟转为秒）
            offset += 2;
            int number = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//存储数据总点数
            offset += 2;
            int type = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//测量模式
            offset += 2;
            // The status is the single byte at 14. offset advances 2, so the samples start at 16.
            byte flat = contentBytes[offset];//测量状态
            offset += 2;
            List<Integer> dataSource = new ArrayList<>();
            List<Long> hrUtcList = new ArrayList<>();
            long hrUtc = time;
            // Sample j is stamped time + j × interval, so with interval 300 sample 2 gets time +
            // 600. The time advances for every sample, kept or not, so skipped samples still use
            // up their slot.
            for (int j = 0; j < 60; j++) {
                if (hrUtc >= BigDataTaskUtil.startTime && hrUtc <= BigDataTaskUtil.endTime) {
                    int dataSo = contentBytes[offset + j] & 0xFF;
                    // Values 0 and 255 mark empty samples and are skipped. Only samples both
                    // inside the request window and valid are added, with their times kept at the
                    // same index in hrUtcList.
                    if (!(dataSo == 0 || dataSo == 0xff)) {
                        hrUtcList.add(hrUtc);
                        dataSource.add(contentBytes[offset + j] & 0xFF);
                    }
                }
                hrUtc += interval;
            }
            HeartRateRecord hoursReport = new HeartRateRecord(time, bodyVersion, interval, number
                    , type, flat, dataSource, hrUtcList);
            heartRateRecords.add(hoursReport);
        }
        // The long time difference is cast to int. Its sign, and so the order, is kept while two
        // record times lie less than 2^31 apart.
        Collections.sort(heartRateRecords, new Comparator<HeartRateRecord>() {
            @Override
            public int compare(HeartRateRecord o1, HeartRateRecord o2) {
                return (int) (o1.getTime() - o2.getTime());
            }
        });
        return heartRateRecords;
    }

    /**
     * 0x0181获取步数记录
     */
    public List<StepsRecord> parseStepsRecord(byte[] contentBytes) {
        // Each 256-byte record has a 16-byte header and up to 60 four-byte step counts from byte
        // 16. The stored point count bounds the loop. Records are returned in device order, even
        // when no step falls inside the window.
        int offset = 0;
        int len = 256;
        int listSize = contentBytes.length / len;
        List<StepsRecord> hoursReportList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            StepsRecord stepsRecord = new StepsRecord();
            offset = i * len;
            int time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            stepsRecord.setTime(time);
            offset += 4;
            stepsRecord.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));//Protocol
            offset += 4;
            // The interval is turned from minutes into seconds and stored as week. The loop below
            // adds it to the time once per point.
            stepsRecord.setWeek(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2) * 60);//记录间隔（分钟转为秒）
            offset += 2;
            stepsRecord.setNumber(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));//存储数据总点数
            offset += 2;
            // A flag of 0xFFFF marks the whole record as invalid. Its steps are then skipped, but
            // the record is still returned with empty lists.
            int flat = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//0xFFFF表示无效
            offset += 2;
            // The mode is the single byte at 14. offset moves 2 to reach the step counts at byte
            // 16.
            stepsRecord.setType(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1));//测量模式
            offset += 2;
            List<Integer> dataSource = new ArrayList<>();
            List<Long> stepUtc = new ArrayList<>();
            long dataTime = time;
            for (int j = 0; j < stepsRecord.getNumber(); j++) {
                if (dataTime >= BigDataTaskUtil.startTime && dataTime <= BigDataTaskUtil.endTime) {
                    // Unlike heart-rate samples, step counts of zero are kept. Only the window and
                    // the invalid flag exclude a point.
                    if (flat != 0xFFFF && stepsRecord.getNumber() > 0) {
                        int step = NumberUtil.parseNumberHighEnd(contentBytes, offset + (j * 4), offset + (j * 4) + 4);
                        dataSource.add(step);
                        stepUtc.add(dataTime);
                    }
                }
                dataTime += stepsRecord.getWeek();
            }
            stepsRecord.setSteps(dataSource);
            stepsRecord.setUtcTime(stepUtc);
            hoursReportList.add(stepsRecord);
        }
        return hoursReportList;
    }

    /**
     * get血压
     */
    public List<BloodPressureRecord> parseBloodPressureRecord(byte[] contentBytes) {
        // Each 136-byte record has a 16-byte header and up to 60 two-byte pairs from byte 16,
        // maximum first and minimum second. Records are returned in device order.
        int offset = 0;
        int len = 136;
        int listSize = contentBytes.length / len;
        List<BloodPressureRecord> bloodPressureList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            offset = i * len;
            BloodPressureRecord hoursReport = new BloodPressureRecord();
            int time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            long utc = time;
            hoursReport.setTime(time);
            offset += 4;
            hoursReport.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));//Protocol
            offset += 4;
            long interval = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2) * 60;//记录间隔（分钟转为秒）
            // The same 2-byte minute value is read twice and multiplied by 60 both times: once as
            // the loop's step in seconds, once for the bean.
            hoursReport.setWeek(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2) * 60);
            offset += 2;
            int number = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//存储数据总点数
            hoursReport.setNumber(number);
            offset += 2;
            int type = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);//测量模式
            hoursReport.setType(type);
            List<BloodPressureRecord.Detail> dataSource = new ArrayList<>();
            for (int j = 0; j < hoursReport.getNumber(); j++) {
                if (utc >= BigDataTaskUtil.startTime && utc <= BigDataTaskUtil.endTime) {
                    // Each pair's position is recomputed from the record start, so header reads do
                    // not shift it. Pair 3 of record 0 sits at byte 22.
                    offset = (i * len) + 16 + (j * 2);
                    BloodPressureRecord.Detail detail = hoursReport.new Detail();
                    int pbMax = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);//最大血压
                    offset += 1;
                    int pbMin = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);//最小血压
                    //0xff与0都不为最终值
                    if (pbMax != 255 && pbMax != 0 && pbMin != 0 && pbMin != 255) {
                        detail.setUtc(utc);
                        detail.setPbMax(pbMax);
                        detail.setPbMin(pbMin);
                        dataSource.add(detail);
                    }
                }
                // utc advances for every pair, so a pair skipped for its value or its time still
                // uses up its slot.
                utc += interval;
            }
            hoursReport.setDetails(dataSource);
            bloodPressureList.add(hoursReport);
        }
        return bloodPressureList;
    }

    /**
     * Get血氧
     */
    public List<Spo2Record> parseSpo2Record(byte[] contentBytes) {
        // Each 136-byte record has a 16-byte header and up to 60 two-byte slots from byte 16,
        // where only the first byte of each slot is read as the oxygen value. Records are returned
        // sorted by record time.
        int offset = 0;
        int len = 136;
        int listSize = contentBytes.length / len;
        List<Spo2Record> spo2RecordList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            offset = i * len;
            Spo2Record spo2Record = new Spo2Record();
            int time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            spo2Record.setTime(time);
            long utc = time;
            offset += 4;
            spo2Record.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));//Protocol
            offset += 4;
            int week = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2) * 60;//记录间隔（分钟转为秒）
            spo2Record.setWeek(week);
            offset += 2;
            spo2Record.setNumber(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));//存储数据总点
            offset += 2;
            // Bytes 12 and 13 are stored as the length. Bytes 14 and 15 hold the mode and a
            // reserved byte.
            spo2Record.setLength(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));
            offset += 2;
            spo2Record.setType(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1));//测量模式
            offset += 1;
            spo2Record.setKeepData(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1));//保留数据
            offset += 1;
            List<Integer> spList = new ArrayList<>();
            List<Long> spUtc = new ArrayList<>();
            for (int j = 0; j < spo2Record.getNumber(); j++) {
                if (utc >= BigDataTaskUtil.startTime && utc <= BigDataTaskUtil.endTime) {
                    int offsetInner = offset + j * 2;
                    // A value counts only when it is inside the window and neither 0 nor 255. Its
                    // time is the record time plus j intervals, counting skipped slots too.
                    int sp = NumberUtil.parseNumberHighEnd(contentBytes, offsetInner, offsetInner + 1);
                    //0xff与0都不为最终值
                    if (sp != 0 && sp != 255) {
                        spList.add(sp);
                        spUtc.add(utc);
                    }
                }
                utc += week;
            }
            spo2Record.setSpList(spList);
            spo2Record.setUtc(spUtc);
            spo2RecordList.add(spo2Record);
        }
        Collections.sort(spo2RecordList, new Comparator<Spo2Record>() {
            @Override
            public int compare(Spo2Record o1, Spo2Record o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        return spo2RecordList;
    }

    /**
     * get 运动详情记录
     */
    public List<ExerciseDetail> parseExerciseDetail(byte[] contentBytes) {
        // Each 736-byte record holds a 16-byte header and exactly 60 twelve-byte entries from byte
        // 16. Entries are filtered one by one. The whole record is kept only when its own time
        // lies inside the request window, and the result is sorted by time.
        int offset = 0;
        int len = 736;
        int listSize = contentBytes.length / len;
        List<ExerciseDetail> exerciseDetailList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            offset = i * len;
            int time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            offset += 4;
            int sportVersion = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//Protocol
            offset += 4;
            // The interval is used as read, without the minute-to-second conversion the heart-rate
            // and step parsers apply.
            int week = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//记录间隔
            offset += 2;
            int number = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//存储数据总点
            offset += 2;
            int sportType = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
            offset += 2;
            byte otherData = contentBytes[offset];
            offset += 1;
            List<ExerciseDetailRecord> exerciseDetailRecords = new ArrayList<>();
            int dayTime = time;
            for (int j = 0; j < 60; j++) {
                // The upper bound allows 60 beyond endTime, so an entry stamped up to 60 after the
                // window still counts.
                if (dayTime >= BigDataTaskUtil.startTime && dayTime <= BigDataTaskUtil.endTime + 60) {
                    // Entry j sits at record start + 16 + 12 × j. Bytes 0 to 1 hold the GPS count,
                    // 2 to 3 the time, 4 to 5 steps and 6 to 7 distance, then one byte each for
                    // place, calories, GPS status and heart rate.
                    offset = (i * len) + (j * 12) + 16;
                    int gpsCount = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
                    offset += 2;
                    int totalTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
                    offset += 2;
                    int step = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
                    offset += 2;
                    int dis = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
                    offset += 2;
                    int place = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
                    offset += 1;
                    int cal = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
                    offset += 1;
                    cal = cal == 0 || cal == 255 ? 0 : cal;
                    int gpsStatus = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
                    offset += 1;
                    int Hr = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);

                    //不检测空回的数据段
                    if (step != 65535 && dis != 65535 && totalTime != 65535
                            && place != 255 && gpsStatus != 255 && Hr != 255) {
                        // An entry is dropped when steps, distance or time is 65535, or place, GPS
                        // status or heart rate is 255. A calorie byte of 255 alone does not drop
                        // it, since it was already turned into 0.
                        exerciseDetailRecords.add(new ExerciseDetailRecord(dayTime, gpsCount, totalTime, step
                                , dis, place, cal, gpsStatus, Hr));
                    }
                }
                dayTime += week;
            }
            // Entries are parsed even for records outside the window. Those records are thrown
            // away here along with their entries.
            if (time >= BigDataTaskUtil.startTime && time <= BigDataTaskUtil.endTime) {
                ExerciseDetail hoursReport = new ExerciseDetail(time, sportVersion, week, number
                        , sportType, otherData, exerciseDetailRecords);
                exerciseDetailList.add(hoursReport);
            }
        }
        Collections.sort(exerciseDetailList, new Comparator<ExerciseDetail>() {
            @Override
            public int compare(ExerciseDetail o1, ExerciseDetail o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        return exerciseDetailList;
    }

    /**
     * get运动定位记录
     */
    public List<ExerGpsDetail> parseExerGpsDetail(byte[] contentBytes) {
        // Each 736-byte record has header fields at bytes 0 to 12 and 12-byte points from byte 16.
        // Every point of a record is kept, and only the record's own time is tested against the
        // window. The result is sorted by time.
        int offset = 0;
        int len = 736;
        int listSize = contentBytes.length / len;
        List<ExerGpsDetail> exerGpsDetails = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            offset = i * len;
            if (offset >= contentBytes.length -1) {
                continue;
            }
            ExerGpsDetail exerGpsDetail = new ExerGpsDetail();
            // offset += n inside the argument list passes the old value as the start and the new
            // value as the end, the same pattern as in parseMeasureInfo.
            exerGpsDetail.setTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//UTC
            exerGpsDetail.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//Protocol
            exerGpsDetail.setWeek(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//每个数据点的单位时间
            exerGpsDetail.setNumber(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 2));//存储数据总点数
            exerGpsDetail.setType(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//测量模式
            List<ExerGpsDetail.Detail> exerGpsDetailList = new ArrayList<>();
            for (int j = 0; j < exerGpsDetail.getNumber(); j++) {
                // Each point is latitude (4 bytes), longitude (4), speed (1) and state (1), and
                // the last 2 of its 12 bytes are not read. Up to 60 points fit before the next
                // record starts.
                offset = i * len + 16 + (j * 12);
                ExerGpsDetail.Detail detail = exerGpsDetail.new Detail();
                detail.setLatitude(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//纬度
                detail.setLongitude(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 4));//经度
                detail.setSpeed(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//速度
                detail.setState(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset += 1));//状态

                exerGpsDetailList.add(detail);
            }
            exerGpsDetail.setDetails(exerGpsDetailList);
            //去掉时间不正确的定位记录
            if (exerGpsDetail.getTime() >= BigDataTaskUtil.startTime && exerGpsDetail.getTime() <= BigDataTaskUtil.endTime) {
                exerGpsDetails.add(exerGpsDetail);
            }
        }
        Collections.sort(exerGpsDetails, new Comparator<ExerGpsDetail>() {
            @Override
            public int compare(ExerGpsDetail o1, ExerGpsDetail o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        return exerGpsDetails;
    }

    /**
     * get 运动记录列表
     */
    public List<ExerciseList> parseExerciseList(byte[] contentBytes) {
        // Each 20-byte record holds time, version, start and end as 4-byte values and a one-byte
        // type at 16. Bytes 17 to 19 are not read. Records outside the window are skipped and the
        // rest are sorted by time.
        int offset = 0;
        int len = 20;
        int listSize = contentBytes.length / len;
        List<ExerciseList> hoursReportList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            offset = i * len;
            int time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            long utc = time;
            if (utc < BigDataTaskUtil.startTime || utc > BigDataTaskUtil.endTime) {
                continue;
            }
            offset += 4;
            int bodyVersion = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//Protocol
            offset += 4;
            int startTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//运动开始时间
            offset += 4;
            int endTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//运动结束时间
            offset += 4;
            int type = contentBytes[offset] & 0xFF;//类型
            hoursReportList.add(new ExerciseList(time, bodyVersion, startTime, endTime, type));
        }
        Collections.sort(hoursReportList, new Comparator<ExerciseList>() {
            @Override
            public int compare(ExerciseList o1, ExerciseList o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        return hoursReportList;
    }

    /**
     * get 运动记录统计报告
     */
    public List<ExerciseReport> parseExerciseReport(byte[] contentBytes) {
        // Each 256-byte report uses bytes 0 to 233: fixed fields up to 43, twenty 8-byte speed
        // groups from 44 to 203, then two floats and the 4-byte and 2-byte counters. Reports
        // outside the window are skipped and the rest are sorted by time.
        StringUtil.transLog(2, contentBytes, 60, "ParseExerciseReport");
        int offset = 0;
        int len = 256;
        int listSize = contentBytes.length / len;
        List<ExerciseReport> exerciseReportList = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            offset = i * len;
            int time = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//UTC
            long utc = time;
            if (utc < BigDataTaskUtil.startTime || utc > BigDataTaskUtil.endTime) {
                continue;
            }
            offset += 4;
            int bodyVersion = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//Protocol
            offset += 4;
            int startTimeOfDay = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//运动开始时间
            offset += 4;
            int endTimeOfDay = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//运动结束时间
            offset += 4;
            int totalSportTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//运动总时长(单位s)
            offset += 4;
            int totalSportStep = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//运动总步数
            offset += 4;
            int totalSportCal = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//总卡路里
            offset += 4;
            int totalSportDistance = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//总距离
            offset += 4;
            int sportGPSDis = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//运动距离
            offset += 4;
            // Mode, the three heart-rate values and the two stride values are single unsigned
            // bytes at 36 to 41. A 2-byte count follows at 42.
            int mode = contentBytes[offset] & 0xFF;//模式
            offset += 1;
            int highHR = contentBytes[offset] & 0xFF;//最大心率
            offset += 1;
            int lowHR = contentBytes[offset] & 0xFF;//最小心率
            offset += 1;
            int avgHR = contentBytes[offset] & 0xFF;//平均心率
            offset += 1;
            int maxStride = contentBytes[offset] & 0xFF;//最大步幅(cm)
            offset += 1;
            int avgStride = contentBytes[offset] & 0xFF;//平均步幅(cm)
            offset += 1;
            int swingNum = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
            offset += 2;
            //集合
            List<ExerciseReportDetail> detailList = new ArrayList<>();
            // Group j starts at 44 + 8 × j, so the last group, 19, is at 196. The loop does not
            // move offset, which is advanced by 160 afterwards.
            for (int j = 0; j < 20; j++) {//20组
                int offsetInner = j * 8 + offset;
                int speedAvg = NumberUtil.parseNumberHighEnd(contentBytes, offsetInner, offsetInner + 4);//速度平均值
                offsetInner += 4;
                int speedMax = NumberUtil.parseNumberHighEnd(contentBytes, offsetInner, offsetInner + 4);//速度最大值
                // Both speed values are multiplied by 1000 before they are stored, so a raw
                // average of 3 becomes 3000.
                ExerciseReportDetail exerciseReportDetail = new ExerciseReportDetail(speedAvg * 1000, speedMax * 1000);
                detailList.add(exerciseReportDetail);
            }
            offset += 160;
            // The two speeds at 204 and 208 are floats decoded by arrayToFloat. Two 4-byte paces
            // follow, then seven 2-byte fields from 220 to 233.
            float maxSpeed = NumberUtil.arrayToFloat(contentBytes, offset, offset + 4);//最大的速度
            offset += 4;
            float avgSpeed = NumberUtil.arrayToFloat(contentBytes, offset, offset + 4);//平均速度
            offset += 4;
            int avgSpeedStepUnGPS = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//无GPS平均配速
            offset += 4;
            int avgSpeedStepHasGPS = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//有gps的配速
            offset += 4;
            int repeatSportWeek = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
            offset += 2;
            int swingNumber = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
            offset += 2;
            int warmUpEsTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
            offset += 2;
            int fatBurningTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
            offset += 2;
            int aerobicEnduranceTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
            offset += 2;
            int highAerobicEnduranceTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
            offset += 2;
            int anaerobicTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);

            ExerciseReport exerciseReport = new ExerciseReport();
            exerciseReport.setUtcTime(time);
            exerciseReport.setBodyVersion(bodyVersion);
            exerciseReport.setBeginTime(startTimeOfDay);
            exerciseReport.setEndTime(endTimeOfDay);
            exerciseReport.setTotalTime(totalSportTime);
            exerciseReport.setTotalStep(totalSportStep);
            exerciseReport.setTotalCalorie(totalSportCal);
            exerciseReport.setTotalDistance(totalSportDistance);
            exerciseReport.setTotalTrackDistance(sportGPSDis);//运动距离
            exerciseReport.setModel(mode);
            exerciseReport.setHighHR(highHR);
            exerciseReport.setLowHR(lowHR);
            exerciseReport.setAvgHR(avgHR);
            exerciseReport.setMaxStride(maxStride);
            exerciseReport.setAvgStride(avgStride);
            exerciseReport.setSportCount(swingNum);
            exerciseReport.setMaxSpeed(maxSpeed);
            exerciseReport.setAvgSpeed(avgSpeed);
            exerciseReport.setNotTrackAvgSpeed(avgSpeedStepUnGPS);
            exerciseReport.setHasTrackAvgSpeed(avgSpeedStepHasGPS);
            exerciseReport.setRepeatSportWeek(repeatSportWeek);
            exerciseReport.setSwingNumber(swingNumber);
            exerciseReport.setDetails(detailList);
            exerciseReport.setWarmUpEsTime(warmUpEsTime);
            exerciseReport.setFatBurningTime(fatBurningTime);
            exerciseReport.setAerobicEnduranceTime(aerobicEnduranceTime);
            exerciseReport.setHighAerobicEnduranceTime(highAerobicEnduranceTime);
            exerciseReport.setAnaerobicTime(anaerobicTime);
            exerciseReportList.add(exerciseReport);
        }
        Collections.sort(exerciseReportList, new Comparator<ExerciseReport>() {
            @Override
            public int compare(ExerciseReport o1, ExerciseReport o2) {
                return o1.getUtcTime() - o2.getUtcTime();
            }
        });
        return exerciseReportList;
    }


    /**
     * 0x0200获取当前个人信息
     */
    private UserInfo parsePersonalInfo(byte[] contentBytes) {
        // Decodes one block: 4-byte version and user id, a 32-byte nickname from byte 8, 2-byte
        // height and weight at 40 and 42, then time zone, sex, age and stride as single bytes at
        // 44 to 47.
        int offset = 0;
        UserInfo userInfo = new UserInfo();
        int bodyVersion = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//软件版本
        offset += 4;
        int userId = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);//用户id
        offset += 4;
        String nickName = StringUtil.byteToString(contentBytes, offset, offset + 32);//用户昵称
        offset += 32;
        int height = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//身高
        offset += 2;
        int weight = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//体重
        offset += 2;
        // The time zone is masked to 0 to 255, so this byte never gives a negative value.
        int timeZone = contentBytes[offset] & 0xFF;//时区
        offset += 1;
        int sex = contentBytes[offset] & 0xFF;//性别
        offset += 1;
        int age = contentBytes[offset] & 0xFF;//年龄
        offset += 1;
        int sride = contentBytes[offset] & 0xFF;//步幅
        userInfo.setUserId(userId);
        userInfo.setBodyVersion(bodyVersion);
        userInfo.setTimeZone(timeZone);
        userInfo.setNickname(nickName);
        userInfo.setAge(age);
        userInfo.setHeight(height);
        userInfo.setWeight(weight);
        userInfo.setSex(sex);
        userInfo.setStride(sride);
        return userInfo;
    }

    /**
     * get获取的闹钟数据
     */
    public List<FissionAlarm> parseFissionAlarm(byte[] contentBytes) {
        // Splits the buffer into 60-byte alarm records and decodes bytes 0 to 47 of each. Every
        // record is returned, with no time filter and no sorting.
        int offset = 0;
        int len = 60;
        int listSize = contentBytes.length / len;
        List<FissionAlarm> fissionAlarms = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            FissionAlarm fa = new FissionAlarm(1, 1, true, 1L, 1);
            offset = i * len;
            fa.setBodyVersion(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4));
            offset += 4;
            fa.setIndex(contentBytes[offset] & 0xFF);
            offset += 1;
            fa.setAlarmActive((contentBytes[offset] & 0xFF) == 1);
            offset += 1;
            fa.setType(contentBytes[offset] & 0xFF);
            offset += 1;
            fa.setOpen((contentBytes[offset] & 0xFF) == 1);
            offset += 1;
            fa.setAlarmState(contentBytes[offset] & 0xFF);
            offset += 1;
            fa.setAlarmDelayAlert((contentBytes[offset] & 0xFF) == 1);
            offset += 1;
            fa.setWeekCode(contentBytes[offset] & 0xFF);
            // The weekday code is the single byte at 10. Byte 11 is skipped, so the vibration type
            // is read from 12.
            offset += 2;
            fa.setShakeType(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));
            offset += 2;
            fa.setYear(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));
            offset += 2;
            // The month byte is stored plus 1, so a raw 0 becomes 1 and 11 becomes 12.
            fa.setMonth((contentBytes[offset] & 0xFF) + 1);
            offset += 1;
            fa.setDay(contentBytes[offset] & 0xFF);
            offset += 1;
            fa.setHour(contentBytes[offset] & 0xFF);
            offset += 1;
            fa.setMinute(contentBytes[offset] & 0xFF);
            offset += 1;
            fa.setAlertCount(contentBytes[offset] & 0xFF);
            offset += 1;
            fa.setAlertedCount(contentBytes[offset] & 0xFF);
            offset += 1;
            fa.setAlertIntervalTime(contentBytes[offset] & 0xFF);
            offset += 1;
            fa.setRemarkLength(contentBytes[offset] & 0xFF);
            offset += 1;
            // The remark always spans the full 24 bytes from byte 24. The remark length read just
            // before is stored but does not shorten it.
            fa.setRemark(StringUtil.byteToString(contentBytes, offset, offset + 24));
            fissionAlarms.add(fa);

        }
        return fissionAlarms;
    }


    /**
     * 获取久坐判定参数
     */
    private SedentaryBean parseSedentaryPara(byte[] contentBytes) {
        // Byte 0 is the enable flag and bytes 1 to 3 are skipped. Four 2-byte values follow from
        // byte 4: start, end, interval and target steps.
        int offset = 0;
        int flag = contentBytes[offset] & 0xFF;//开启标志
        offset += 4;
        int startTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//开始时间
        offset += 2;
        int endTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//结束时间
        offset += 2;
        int durTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//间隔时间
        offset += 2;
        int targetStep = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);//目标步数
        SedentaryBean sedentaryBean = new SedentaryBean();
        // Only a flag of exactly 1 enables it. Values such as 2 or 255 count as off.
        sedentaryBean.setEnable(flag == 1 ? true : false);
        sedentaryBean.setStartTime(startTime);
        sedentaryBean.setEndTime(endTime);
        sedentaryBean.setDurTime(durTime);
        sedentaryBean.setTargetStep(targetStep);
        return sedentaryBean;
    }


    /**
     * 心率等级判定参数
     */
    public HrRateLevel parseHrRateLevel(byte[] contentBytes) {
        // Six single bytes are read in order and passed by position to setters whose names differ
        // from the local names. Byte 0 goes to overMaxHr, byte 3 to maxHr, byte 4 to highestHr and
        // byte 5 to hrTimeLimit.
        int offset = 0;
        int HrMax = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
        offset += 1;
        int HrModerate = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
        offset += 1;
        int hrVigorous = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
        offset += 1;
        int hrExtreme = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
        offset += 1;
        int HrExtremeTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
        offset += 1;
        int lowerTimeVigorous = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);

        HrRateLevel hrRateLevel = new HrRateLevel();
        hrRateLevel.setOverMaxHr(HrMax);
        hrRateLevel.setModerate(HrModerate);
        hrRateLevel.setVigorous(hrVigorous);
        hrRateLevel.setMaxHr(hrExtreme);
        hrRateLevel.setHighestHr(HrExtremeTime);
        hrRateLevel.setHrTimeLimit(lowerTimeVigorous);
        return hrRateLevel;
    }


    /**
     * 喝水提醒参数
     */
    public DkWaterRemind parseDkWaterRemind(byte[] contentBytes) {
        // Start, end and interval are 2-byte values at 0, 2 and 4. Byte 6 enables the reminder
        // only when it equals 1.
        int offset = 0;
        int startTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        int endTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        int RemindWeek = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        boolean isOpen = contentBytes[offset] == 1;
        DkWaterRemind dkWaterRemind = new DkWaterRemind();
        dkWaterRemind.setStartTime(startTime);
        dkWaterRemind.setEndTime(endTime);
        dkWaterRemind.setRemindWeek(RemindWeek);
        dkWaterRemind.setEnable(isOpen);
        return dkWaterRemind;
    }

    /**
     * 勿扰参数
     */
    public DndRemind parseDndRemind(byte[] contentBytes) {
        // Two 2-byte times at 0 and 2 are followed by an enable byte at 4, which counts as on only
        // when it is 1.
        int offset = 0;
        int startTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        int endTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        DndRemind dndRemind = new DndRemind();
        boolean isOpen = contentBytes[offset] == 1;
        dndRemind.setStartTime(startTime);
        dndRemind.setEndTime(endTime);
        dndRemind.setEnable(isOpen);
        return dndRemind;
    }

    /**
     * 心率检测时间段参数
     */
    public HrDetectPara parseHrDetectPara(byte[] contentBytes) {
        // Same layout as the drinking reminder: start, end and week at 0, 2 and 4, and an enable
        // byte at 6 that must equal 1.
        int offset = 0;
        int startTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        int endTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        int Week = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        boolean isOpen = contentBytes[offset] == 1;
        HrDetectPara hrDetectPara = new HrDetectPara();
        hrDetectPara.setStartTime(startTime);
        hrDetectPara.setEndTime(endTime);
        hrDetectPara.setWeek(Week);
        hrDetectPara.setOpen(isOpen);
        return hrDetectPara;
    }

    /**
     * 抬腕亮屏时间段参数
     */
    public LiftWristPara parseLiftWristPara(byte[] contentBytes) {
        // Start and end at 0 and 2, then an enable byte at 4, masked before it is compared with 1.
        int offset = 0;
        int startTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        int endTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        boolean isOpen = (contentBytes[offset] & 0xFF) == 1;
        LiftWristPara liftWristPara = new LiftWristPara();
        liftWristPara.setStartTime(startTime);
        liftWristPara.setEnable(isOpen);
        liftWristPara.setEndTime(endTime);
        return liftWristPara;
    }

    /**
     * 运动目标参数
     */
    public SportsTargetPara parseSportsTargetPara(byte[] contentBytes) {
        // Bytes 0 to 3 are four on/off flags, each true only when it equals 1. Bytes 4 to 7 are
        // skipped, and four 4-byte targets follow at 8, 12, 16 and 20, so 24 bytes are read in
        // all.
        int offset = 0;
        boolean step = contentBytes[offset++] == 1;
        boolean cal = contentBytes[offset++] == 1;
        boolean dis = contentBytes[offset++] == 1;
        boolean exercise = contentBytes[offset++] == 1;
        offset = 8;
        int targetStep = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);
        offset += 4;
        int targetCal = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);
        offset += 4;
        int targetDis = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);
        offset += 4;
        int targetExTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);
        SportsTargetPara sportsTargetPara = new SportsTargetPara();
        sportsTargetPara.setStep(step);
        sportsTargetPara.setCalorie(cal);
        sportsTargetPara.setDistance(dis);
        sportsTargetPara.setExercise(exercise);
        sportsTargetPara.setTargetStep(targetStep);
        sportsTargetPara.setTargetCalorie(targetCal);
        sportsTargetPara.setTargetDistance(targetDis);
        sportsTargetPara.setTargetExTime(targetExTime);
        return sportsTargetPara;
    }


    /**
     * get心率异常
     */
    public HrWarnPara parseHrWarnPara(byte[] contentBytes) {
        // Bytes 0 to 3 hold the switch, the upper and lower limits and the time limit as single
        // bytes. 2-byte start and end times follow at 4 and 6.
        int offset = 0;
        HrWarnPara hrWarnPara = new HrWarnPara();
        hrWarnPara.setMainSwitch(contentBytes[offset] == 1);
        offset += 1;
        hrWarnPara.setMaxHrWarn(contentBytes[offset] & 0xFF);
        offset += 1;
        hrWarnPara.setMinHrWarn(contentBytes[offset]);
        offset += 1;
        hrWarnPara.setLimitTime(contentBytes[offset]);
        offset += 1;
        hrWarnPara.setStartTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));
        offset += 2;
        hrWarnPara.setEndTime(NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2));

        return hrWarnPara;
    }

    /**
     * 女性生理周期，当前返回空对象
     */
    public FemalePhysiology parseFemalePhysiology(byte[] contentBytes) {
        return new FemalePhysiology();
    }

    /**
     * get 快捷回复 返回
     */
    public List<QuickReply> parseQuickReply(byte[] contentBytes) {
        // Each 100-byte entry holds an id at byte 0 and a text length at byte 1, skips two bytes,
        // and holds the text from byte 4. A length of 5 takes bytes 4 to 8 of the entry.
        int len = 100;
        int size = contentBytes.length / len;
        List<QuickReply> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int offset = i * len;
            int id = contentBytes[offset] & 0xFF;
            offset += 1;
            int stringLength = contentBytes[offset] & 0xFF;
            offset += 3;
            String string = StringUtil.byteToString(contentBytes, offset, offset + stringLength);
            list.add(new QuickReply(id, string));
        }
        return list;
    }


    /**
     * Decodes the GPS exchange block by fixed offsets, not in byte order: steps at 20, heart-rate
     * maximum, minimum and average at 56 to 58, limit at 59, five 2-byte zone times from 60 to 69,
     * and the byte at 70 stored as watchRealHr.
     */
    private CommunicatGps parseGpsSportData(byte[] contentBytes) {
        CommunicatGps communicatGps = new CommunicatGps();
        // addContent's buffer is totalLength + 2 bytes, so only a header length of 80 passes this
        // check. Null or any other size returns the empty bean.
        if (contentBytes == null || contentBytes.length != 82) {
            return communicatGps;
        }
        int offset = 20;
        int step = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 4);

        offset = 56;
        int watchMaxHr = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
        offset += 1;
        int watchMinHr = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
        offset += 1;
        int watchAvgHr = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
        offset = 70;
        int watchAllHr = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
        offset = 59;
        int watchHrLimit = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 1);
        offset = 60;
        int wePaActLev = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        int fatBurningTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        int aerobicEnduTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        int heAerEndTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);
        offset += 2;
        int anaerobicTime = NumberUtil.parseNumberHighEnd(contentBytes, offset, offset + 2);

        communicatGps.setTotalStep(step);
        communicatGps.setWatchMaxHr(watchMaxHr);
        communicatGps.setWatchMinHr(watchMinHr);
        communicatGps.setWatchRealAvgHr(watchAvgHr);
        communicatGps.setWatchRealHr(watchAllHr);
        communicatGps.setWatchHrLimit(watchHrLimit);
        communicatGps.setWarmUpEsTime(wePaActLev);
        communicatGps.setFatBurningTime(fatBurningTime);
        communicatGps.setAerobicEnduranceTime(aerobicEnduTime);
        communicatGps.setHighAerobicEnduranceTime(heAerEndTime);
        communicatGps.setAnaerobicTime(anaerobicTime);
        return communicatGps;

    }

    /**
     * 埋点数据存储文件地址
     */
    private String saveBuriedData(byte[] contentBytes) {
        // Writes the whole buffer, including its two trailing zero bytes, to a fixed file in the
        // external storage root. The path is returned even when the file cannot be created and
        // nothing is written.
        String filepath = Environment.getExternalStorageDirectory() + "/fission-buried-data.txt";
        if (FileUtils.createOrExistsFile(filepath)) {
            FileIOUtils.writeFileFromBytesByStream(filepath, contentBytes);
        }
        return filepath;
    }

    /**
     * 片外flash空间数据存储文件地址
     */
    private String saveFlashData(byte[] contentBytes) {
        // Works like saveBuriedData but with its own fixed file name, so every flash dump uses the
        // same path.
        String filepath = Environment.getExternalStorageDirectory() + "/fission-flash-data.txt";
        if (FileUtils.createOrExistsFile(filepath)) {
            FileIOUtils.writeFileFromBytesByStream(filepath, contentBytes);
        }
        return filepath;
    }

    /**
     * 设置timer
     */
    private static void startTimer() {
            // Creates a new Timer and schedules one task 5000 ms later that reports a timeout
            // failure to BigDataTaskUtil. Only cancelTimer or resetResultParse, each cancelling
            // this timer, prevent that call.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not on the thread that called
                    // startTimer.
                    BigDataTaskUtil.getInstance().failed("请求超时,请重试");
                }
            }, 5000L);

    }
}
