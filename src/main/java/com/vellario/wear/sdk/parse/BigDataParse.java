/*
 * Reassembles responses from a wearable device, which arrive as a head frame and then content
 * packets, into one payload and hands it to parsers and callbacks. parseResultData tells a head
 * frame (check pair 255,255) from content; parseHead reads the command id and declared payload
 * length, answers status, setting and progress ids at once, and otherwise primes addContent to
 * collect the following packets into contentBytes. Once the collected count equals the declared
 * length, chooseParseMethod routes the payload by command id to a local parser or a Parse class,
 * and the task is marked successful through BigDataTaskUtil. Assembly state lives in the
 * singleton's fields, and a static five-second timer, restarted on each content packet, reports a
 * timeout. resetResultParse clears that state between requests.
 */
package com.vellario.wear.sdk.parse;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HardWareInfo;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SedentaryBean;
import com.vellario.wear.sdk.bean.UserInfo;
import com.vellario.wear.sdk.ifs.BaseBigDataCallback;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.ifs.OnBleResultCallback;
import com.vellario.wear.sdk.ifs.OnSmallDataCallback;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;
import com.vellario.wear.sdk.util.HexUtil;
import com.vellario.wear.sdk.util.NumberUtil;
import com.vellario.wear.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BigDataParse implements BigDataResultCmdID{

    /**
     * Shared singleton created lazily by getInstance; the assembly fields below belong to it, so
     * all callers feed the same buffer.
     */
    public static BigDataParse bigDataParse;
    /**
     * totalLength is the payload length declared by the last head frame, and zero makes addContent
     * ignore packets; index is the next write offset into contentBytes.
     */
    private int totalLength, index;
    /**
     * Sized to the declared length plus two, so a final packet may run up to two bytes past the
     * payload.
     */
    private byte[] contentBytes;
    /**
     * Static, so at most one pending timeout exists across all uses.
     */
    private static Timer timer;
    /**
     * Four hex characters from head frame bytes 6 and 7, compared as strings, so letter case
     * matters, e.g. "830A" versus "93f0".
     */
    private String cmdId;

    /**
     * Schedules a single failure report 5000 ms from now unless cancelTimer runs first.
     */
    private static void startTimer(){
        timer = new Timer();//实例化Timer类
        timer.schedule(new TimerTask() {
            public void run() {
                // Runs on the Timer's own background thread, not the thread that delivered the
                // packet.
                BigDataTaskUtil.getInstance().failed("请求超时,请重试");
            }
        }, 5000);//五秒超时
    }

    /**
     * Nulling the field lets startTimer build a fresh Timer, since a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    private static void cancelTimer(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Double-checked creation: the unsynchronized first test skips the lock once the instance
     * exists.
     */
    public static BigDataParse getInstance() {
        if (bigDataParse == null) {
            synchronized (BigDataParse.class){
                if (bigDataParse == null) {
                    bigDataParse = new BigDataParse();
                }
            }
        }
        return bigDataParse;
    }

    /**
     * 设置绑定设备命令  需设置为随机值
     * @param rand_key 随机值
     * @param address  MAC地址
     */
    public int bindDevice(int rand_key, String address){
        // Colons are stripped so the address is plain hex before it becomes bytes; the first six
        // bytes are then read.
        address = address.replace(":","").trim();
        byte[] addBytes = HexUtil.toBindByteArray(address);
        int temp = rand_key % 10000;
        for (int i = 0; i < 6; i++) {
            temp += (addBytes[i] & 0xFF);
        }
        // Example: rand_key 123456 gives 3456; six address bytes of 0x10 add 96, so the result is
        // 3552 % 1000000 = 3552.
        return temp % 1000000;
    }

    /**
     * 数据帧 头部
     * @param data
     */
    public void parseHead(byte[] data) {
        // Cleared first so that if the frame is rejected, addContent keeps ignoring packets
        // instead of appending to the previous response.
        totalLength = 0;
        if (data == null || data.length < 10) {
            BigDataTaskUtil.getInstance().failed("错误数据");
            return;
        }
        // Bytes 6 to 7 form the command id as hex text and bytes 8 to 9 the payload length, hence
        // the ten-byte minimum above.
        cmdId = StringUtil.bytesToHexStrNotEmpty(data, 6, 8);
        int dataLength = NumberUtil.byteToIntShort(data, 8, 10);
        totalLength = dataLength;
        index = 0;
        // A fresh buffer per head frame, so earlier content is dropped.
        contentBytes = new byte[dataLength + 2];
        // Message-record replies report an empty result and success straight away and return
        // before the zero-length table.
        if ("8401".equals(cmdId)) {
            //消息记录未查询到值
            parseMessageRecord();
            //通知界面成功
            BigDataTaskUtil.getInstance().success();
            return;
        }
        else if ("8300".equals(cmdId) || "8303".equals(cmdId)
                || "8304".equals(cmdId) || "8305".equals(cmdId)
                || "8306".equals(cmdId) || "8307".equals(cmdId) || "8308".equals(cmdId) || "8309".equals(cmdId)
                || "8402".equals(cmdId) || "8403".equals(cmdId) || "8404".equals(cmdId) || "8301".equals(cmdId)
                || "8405".equals(cmdId) || "8406".equals(cmdId) || "830A".equals(cmdId) || "830B".equals(cmdId)) {
            //设置类没有数据  通知界面成功
            parseBooleanEmptyCallback();
            // Setting commands carry no payload: one OnEmptyResult, then success, and the return
            // skips the zero-length table.
            BigDataTaskUtil.getInstance().success();
            return;
        }
        else if ("83F0".equals(cmdId) || "83F1".equals(cmdId)) {
            // Dial progress frames carry a two-byte limit at offsets 14 to 15 and a two-byte
            // position at 16 to 17, so at least 18 bytes are needed; shorter frames report nothing
            // here.
            int len = 14;
            if (data != null && data.length >= len + 4) {
                byte[] limitBytes = new byte[]{data[len], data[len + 1]};
                int limit = StringUtil.byte2int(limitBytes);
                byte[] indexBytes = new byte[]{data[len + 2], data[len + 3]};
                // This local index shadows the field and does not move the buffer offset.
                int index = StringUtil.byte2int(indexBytes);
                // Example: limit 200 and position 50 give 50 / 200 * 100 = 25.0, passed on as 25.
                float progress = (float) index / limit * 100;
                BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
                if (baseCallback != null) {
                    baseCallback.OnUpdateDialProgress(0, (int) progress);
                }
                //通知界面成功
                BigDataTaskUtil.getInstance().success();
            }
        }
        else if (cmdId.contains("d")) {
            // contains is case-sensitive, so only ids with a lowercase d fail here; uppercase ids
            // such as "D000" go on to the table below.
            BigDataTaskUtil.getInstance().failed("错误数据");
        }
        else if (cmdId.equals("93f0")) {
            // Reports progress -1 to the dial callback, without a success or failure call in this
            // branch.
            BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
            if (baseCallback != null) {
                baseCallback.OnUpdateDialProgress(-1, 0);
            }
        }
        // This check runs after the branches above, except the message and setting branches which
        // return, so a zero-length frame for the other ids reaches it too.
        if (totalLength == 0) {
            //返回字段判断
            String hint = null;
            // With a zero length the id doubles as a status code; each code other than 8000 sets a
            // hint and ends in a failure with that text.
            if ("4000".equals(cmdId)) {
                hint = "数据无效（格式错误）";
                FsLogUtil.e(hint);
            } else if ("5000".equals(cmdId)) {
                hint = "通信中（系统忙）";
            } else if ("6000".equals(cmdId)) {
                hint = "无效指令";
            } else if ("7000".equals(cmdId)) {
                hint = "协议版本不符";
            } else if ("8000".equals(cmdId)) {
                hint = "数据正确";
                // 8000 is the only status treated as success, and it returns before the empty-data
                // callback.
                BigDataTaskUtil.getInstance().success();
                return;
            } else if ("9000".equals(cmdId)) {
                hint = "数据错误";
            } else if ("A000".equalsIgnoreCase(cmdId)) {
                hint = "接收超时";
            } else if ("B000".equalsIgnoreCase(cmdId)) {
                hint = "内存溢出";
            } else if ("C000".equalsIgnoreCase(cmdId)) {
                hint = "校验和错误";
            } else if ("D000".equalsIgnoreCase(cmdId) || "d401".equalsIgnoreCase(cmdId)) {
                hint = "参数错误";
            } else if ("E000".equalsIgnoreCase(cmdId)) {
                hint = "数据长度错误";
            }
            // A set hint means one of the error codes matched.
            if (hint != null) {
                BigDataTaskUtil.getInstance().failed(hint);
            }
            else {
                // An id not in the status table gets OnEmpty with its parseCmd label and "暂无数据",
                // then success; for ids parseCmd does not know the label is "".
                BaseBigDataCallback baseCallback = BigDataTaskUtil.getBaseCallback(BaseBigDataCallback.class);
                if (baseCallback != null) {
                    baseCallback.OnEmpty(parseCmd(cmdId, "暂无数据"));
                }
                //通知界面成功
                BigDataTaskUtil.getInstance().success();
            }
        }
    }

    /**
     * 收集数据帧内容
     * @param data
     */
    public void addContent(byte[] data) {
        // Packets before any head frame, after a reset or after a rejected head are dropped here,
        // as are empty packets.
        if (totalLength > 0 && data.length > 0) {
            // A packet longer than the whole payload plus its two leading bytes is refused; e.g.
            // with totalLength 100, a 103-byte packet goes to resetCallback and is not stored.
            if (data.length > 2 + totalLength) {
                FsLogUtil.e("获取的数据内容长度超过头部定数据长度，请检查数据排查原因");
                if (AnyWear.resetCallback != null) {
                    AnyWear.resetCallback.OnEmptyResult();
                }
                return;
            } else {
                // Restarting per packet makes the five-second limit apply to the gap between
                // packets, not to the whole transfer.
                cancelTimer();
                startTimer();

                // Checked against the buffer, which is two bytes longer than the payload.
                if (index + data.length - 2 > contentBytes.length) {
                    BigDataTaskUtil.getInstance().failed("数组越界了");
                    return;
                }
                // The first two bytes of every content packet are skipped; only the rest is
                // payload.
                System.arraycopy(data, 2, contentBytes, index, data.length - 2);
                if (index != totalLength) {
                    index += data.length - 2;
                }
                // Example: totalLength 300 and packets of 182 and 122 bytes add 180 then 120, so
                // index reaches 300 and the payload is parsed.
                if (index == totalLength) {
                    // Only index is reset; totalLength and cmdId stay until the next head frame or
                    // resetResultParse.
                    index = 0;
                    cancelTimer();
                    //收集完成，进行解析
                    chooseParseMethod(cmdId);
                    // Success is reported even when chooseParseMethod has no case for cmdId.
                    BigDataTaskUtil.getInstance().success();
                }
            }
        }
    }

    /**
     * 解析数据内容
     * @param data 指令
     */
    private void chooseParseMethod(String data){
        // Each case gets the whole buffer, including its two extra bytes; ids without a case are
        // not parsed.
        switch (data){
            case "8101":
                parseHardwareInfo(contentBytes);
                break;

            case "8102":
                parseMeasureInfo(contentBytes);
                break;

            case "8110":
                ParseDaysReport.parse(contentBytes);
                break;

            case "8111":
                ParseHoursReport.parse(contentBytes);
                break;

            case "8112":
                ParseSleepReport.parse(contentBytes);
                break;

            case "8113":
                ParseSleepRecord.parse(contentBytes);
                break;

            case "8114":
                ParseExerciseList.parse(contentBytes);
                break;

            case "8115":
                ParseExerciseReport.parse(contentBytes);
                break;

            case "8117":
                ParseCurSleepRecord.parse(contentBytes);
                break;

            case "8118":
                ParseHandMeasureInfo.parse(contentBytes);
                break;

            case "8180":
                ParseHeartRateRecord.parse(contentBytes);
                break;

            case "8181":
                ParseStepsRecord.parse(contentBytes);
                break;

            case "8182":
                ParseSpo2Record.parse(contentBytes);
                break;

            case "8183":
                ParseBloodPressureRecord.parse(contentBytes);
                break;

            case "8184":
                ParseExerciseDetail.parse(contentBytes);
                break;

            case "8185":
                ParseExerGpsDetail.parse(contentBytes);
                break;

            case "8200":
                parsePersonalInfo(contentBytes);
                break;

            case "8201":
                ParseAlarm.parse(contentBytes);
                break;

            case "8203":
                parseSedentaryPara(contentBytes);
                break;

            case "8204":
                ParseHrlevAlgoPara.parse(contentBytes);
                break;

            case "8205":
                ParseDrinkWaterPara.parse(contentBytes);
                break;

            case "8206":
                ParseNotDisturbPara.parse(contentBytes);
                break;

            case "8207":
                ParseHrCheckPara.parse(contentBytes);
                break;

            case "8208":
                ParseLiftWristPara.parse(contentBytes);
                break;

            case "8209":
                ParseTargetSet.parse(contentBytes);
                break;

            case "820B":
                ParseHrWarnPara.parse(contentBytes);
                break;
        }
    }

    /**
     * 解析获取到的完整数据帧
     * @param data 源数据
     * @param header 校验区
     */
    public void parseResultData(byte[] data, ArrayList<Integer> header) {
        //校验区数据
        int checkOne = header.get(0);
        // The header list needs at least two entries, as both are read unconditionally.
        int checkTwo = header.get(1);
        // Both check values equal to 255 mark a head frame; anything else is content for the
        // response in progress.
        if (checkOne == 255 && checkTwo == 255) {//数据帧头
            //校验区判断  解析数据区
            parseHead(data);
        } else {
            //添加数据内容
            addContent(data);
        }
    }

    /**
     * After this, addContent ignores packets until the next head frame sets a length.
     */
    public void resetResultParse() {
        if (timer != null) {
            timer.cancel();
        }
        index = 0;
        totalLength = 0;
        contentBytes = null;
        // An empty string rather than null, because a switch on a null String throws.
        cmdId = "";
        totalLength = 0;
    }

    /**
     * Used for setting commands, whose reply has no payload.
     */
    private void parseBooleanEmptyCallback() {
        OnSmallDataCallback baseCallback = BigDataTaskUtil.getBaseCallback(OnSmallDataCallback.class);
        if (baseCallback != null) {
            baseCallback.OnEmptyResult();
        }
    }

    /**
     * Gives the same empty-result callback as setting commands.
     */
    private void parseMessageRecord() {
        OnSmallDataCallback baseCallback = BigDataTaskUtil.getBaseCallback(OnSmallDataCallback.class);
        if (baseCallback != null) {
            baseCallback.OnEmptyResult();
        }
    }

    /**
     * Builds the readable label for OnEmpty by prefixing data with the command's name; unknown ids
     * return "" and drop data.
     */
    private String parseCmd(String cmd, String data) {
        switch (cmd) {
            case "8200": {
                return "用户个人信息:" + data;
            }
            case "8201": {
                return "闹铃信息" + data;
            }
            case "8203": {
                return "获取久坐判定参数" + data;
            }
            case "8204": {
                return "心率等级判定参数" + data;
            }
            case "8205": {
                return "喝水提醒参数" + data;
            }
            case "8206": {
                return "勿扰参数" + data;
            }
            case "8207": {
                return "心率检测参数" + data;
            }
            case "8208": {
                return "抬腕亮屏参数" + data;
            }
            case "8209": {
                return "运动目标参数" + data;
            }
            case "820B": {
                return "心率异常提醒参数" + data;
            }
            case "8300": {
                return "设置用户个人信息:" + data;
            }
            case "8301": {
                return "设置闹钟信息:" + data;
            }
            case "8303": {
                return "设置久坐判定参数:" + data;
            }
            case "8304": {
                return "设置心率等级判定参数" + data;
            }
            case "8305": {
                return "设置喝水等级判定参数" + data;
            }
            case "8306": {
                return "接收勿扰设置结果的参数" + data;
            }
            case "8307": {
                return "设置心率等级参数" + data;
            }
            case "8308": {
                return "设置抬腕亮屏参数" + data;
            }
            case "830A": {
                return "设置女性生理周期" + data;
            }
            case "830B": {
                return "心率异常提醒参数" + data;
            }
            case "8101": {
                return "当日活动测量:" + data;
            }
            case "8110": {
                return "每日活动统计:" + data;
            }
            case "8111": {
                return "整点活动统计" + data;
            }
            case "8112": {
                return "睡眠统计报告" + data;
            }
            case "8113": {
                return "睡眠历史记录" + data;
            }
            case "8114": {
                return "运动记录列表:" + data;
            }
            case "8115": {
                return "运动统计报告:" + data;
            }
            case "8117": {
                return "实时睡眠状态记录" + data;
            }
            case "8118": {
                return "手动测量记录:" + data;
            }
            case "8180": {
                return "心率记录:" + data;
            }
            case "8181": {
                return "计步记录" + data;
            }
            case "8183": {
                return "血压记录" + data;
            }
            case "8182": {
                return "血氧记录" + data;
            }
            case "8184": {
                return "运动详情记录" + data;
            }
            case "8185": {
                return "运动定位记录" + data;
            }
            case "8401": {
                return "推送消息" + data;
            }
            case "8402": {
                return "推送天气消息" + data;
            }
            case "8403": {
                return "手机来电消息" + data;
            }
            case "8404": {
                return "推送当前歌曲信息" + data;
            }
            case "8405": {
                return "天气详情信息" + data;
            }
            case "8406": {
                return "APP推送手机定位信息" + data;
            }
            default:
                return "";
        }
    }

    /**
     * 设备信息    8101
     */
    private void parseHardwareInfo(byte[] data) {
        // Fixed layout: version 0 to 3, tag 4 to 9, MAC text 10 to 23, hardware, firmware and
        // agreement versions 24 to 47, name 48 to 71, id 72 to 75, SN 76 to 95, update time 96 to
        // 115, adapter number 116 to 123, flags at 134, so 135 bytes are needed.
        if (data == null || data.length < 135) {
            FsLogUtil.e("数据长度不足");
            return;
        }

        int index = 0;
        int bodyVersion = NumberUtil.byteToInt(data, index, index + 4);
        index += 4;
        String tag = StringUtil.byteToString(data, index, index + 6);
        index += 6;
        String deviceMac = StringUtil.byteToString(data, index, index + 14);
        index += 14;
        String hardwareVersion = StringUtil.byteToString(data, index, index + 8);
        index += 8;
        String firmwareVersion = StringUtil.byteToString(data, index, index + 8);
        index += 8;
        String agreementVersion = StringUtil.byteToString(data, index, index + 8);
        index += 8;
        String deviceName = StringUtil.byteToString(data, index, index + 24);
        index += 24;
        int deviceId = NumberUtil.byteToInt(data, index, index + 4);
        index += 4;
        String sn = StringUtil.byteToString(data, index, index + 20);
        index += 20;
        String updateTime = StringUtil.byteToString(data, index, index + 20);
        index += 20;
        String adapterNum = StringUtil.byteToString(data, index, index + 8);
        index += 8;
        // Read by absolute offset; bytes 124 to 133 are not used.
        int functionSwitch = data[134] & 0xff;
        // %8s pads the binary text with leading spaces, so the first character is 1 only when the
        // top bit is set: 133 gives "10000101" (true), while 5 gives "     101" (false).
        String format = String.format("%8s", Integer.toBinaryString(functionSwitch));
        try {
            if (format.length() > 0) {
                String s = String.valueOf(format.charAt(0));
                Boolean support_zone = s.equals("1") ? true : false;
                SPUtils.getInstance().put("support_zone", support_zone);
            } else {
                SPUtils.getInstance().put("support_zone", false);
            }
        } catch (Exception e) {
            SPUtils.getInstance().put("support_zone", false);
        }
        LogUtils.d("functionSwitch：" + functionSwitch + "format:" + format);

        // The callback gets the parsed fields only when one is registered; the receive length
        // below is added either way.
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            HardWareInfo hardWareInfo = new HardWareInfo();
            hardWareInfo.setBodyVersion(bodyVersion);
            hardWareInfo.setHardWareTag(tag);
            hardWareInfo.setDeviceMac(deviceMac);
            hardWareInfo.setHardwareVersion(hardwareVersion);
            hardWareInfo.setFirmwareVersion(firmwareVersion);
            hardWareInfo.setAgreementVersion(agreementVersion);
            hardWareInfo.setDeviceName(deviceName);
            hardWareInfo.setDeviceId(deviceId);
            hardWareInfo.setSn(sn);
            hardWareInfo.setUpdateTime(updateTime);
            hardWareInfo.setAdapterNum(adapterNum);
            baseCallback.OnHardwareInfo(hardWareInfo);
        }
        if (AnyWear.onBleResultCallback != null) {
            // Progress grows by the whole buffer length, including the two extra bytes.
            AnyWear.onBleResultCallback.addReceiverLength(data.length);//增加接收进度  设备信息
        }
    }

    /**
     * 获取个人信息    8200
     */
    private void parsePersonalInfo(byte[] data) {
        // Layout: version 0 to 3, user id 4 to 7, name 8 to 39, height 40 to 41, weight 42 to 43,
        // then one byte each for time zone, sex, age and the rch value at 44 to 47, so 48 bytes
        // are needed.
        if (data == null || data.length < 48) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        UserInfo userInfo = new UserInfo();

        int index = 0;
        int bodyVersion = NumberUtil.parseNumberHighEnd(data, index, index + 4);
        index += 4;
        int userId = NumberUtil.parseNumberHighEnd(data, index, index + 4);
        index += 4;
        String userName = StringUtil.byteToString(data, index, index + 32);
        index += 32;
        int height = NumberUtil.parseNumberHighEnd(data, index, index + 2);
        index += 2;
        int weight = NumberUtil.parseNumberHighEnd(data, index, index + 2);
        index += 2;
        int timeZone = data[index++] & 0xFF;
        int sex = data[index++] & 0xFF;
        int age = data[index++] & 0xFF;
        // The rch byte is what the bean stores as stride.
        int rch = data[index++] & 0xFF;

        userInfo.setUserId(userId);
        userInfo.setBodyVersion(bodyVersion);
        userInfo.setTimeZone(timeZone);
        userInfo.setNickname(userName);
        userInfo.setAge(age);
        userInfo.setHeight(height);
        userInfo.setWeight(weight);
        userInfo.setSex(sex);
        userInfo.setStride(rch);

        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnUserInfo(userInfo);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);//增加接收进度  用户信息
        }
    }

    /**
     * 当日活动测量   8102
     */
    private void parseMeasureInfo(byte[] data) {
        // 200 bytes are needed because the last field, the eight-byte speed, ends at offset 200.
        if (data == null || data.length < 200) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        MeasureInfo measureInfo = new MeasureInfo();
        int index = 0;
        // Java evaluates arguments left to right, so each call gets the old index as start and the
        // advanced index as end, e.g. step is read from 4 to 8.
        measureInfo.setBodyVersion(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setStep(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setCalorie(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setDistance(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setSumDistance(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setSumHR(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setHrNumber(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        measureInfo.setHr(NumberUtil.parseNumberHighEnd(data, index, index += 1));
        measureInfo.setHrLevel(NumberUtil.parseNumberHighEnd(data, index, index += 1));
        measureInfo.setMaxHR(NumberUtil.parseNumberHighEnd(data, index, index += 1));
        measureInfo.setMinHR(NumberUtil.parseNumberHighEnd(data, index, index += 1));
        // Heart-rate fields end at 30; skipping 26 moves to 56, where blood-oxygen fields run to
        // 66.
        index += 26;
        measureInfo.setSumBloodOxygen(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setBloodOxygenNumber(NumberUtil.parseNumberHighEnd(data, index, index += 1));
        measureInfo.setAvgBloodOxygen(NumberUtil.parseNumberHighEnd(data, index, index += 1));
        measureInfo.setBloodOxygen(NumberUtil.parseNumberHighEnd(data, index, index += 1));
        measureInfo.setBloodOxygenLevel(NumberUtil.parseNumberHighEnd(data, index, index+=1));
        measureInfo.setMaxBloodOxygen(NumberUtil.parseNumberHighEnd(data, index, index+=1));
        measureInfo.setMinBloodOxygen(NumberUtil.parseNumberHighEnd(data, index, index+=1));
        measureInfo.setReliability(NumberUtil.parseNumberHighEnd(data, index, index += 1));

        // The remaining groups start at fixed offsets: battery and blood pressure at 92,
        // blood-pressure totals at 96, exercise and sleep at 128.
        index = 92;
        int battery = data[index++] & 0xFF;
        measureInfo.setBatteryLevel(battery);
        measureInfo.setSBP(data[index++] & 0xFF);
        measureInfo.setDBP(data[index++] & 0xFF);

        index = 96;
        measureInfo.setSumSBP(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setSumDBP(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setBpNumber(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        measureInfo.setAvgSBP(NumberUtil.parseNumberHighEnd(data, index, index += 1));
        measureInfo.setAvgDBP(NumberUtil.parseNumberHighEnd(data, index, index += 1));

        index = 128;
        measureInfo.setSumExerciseTime(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        measureInfo.setSumViolentExerciseTime(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        measureInfo.setStartSleepTime(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setEndSleepTime(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        int sleepHour =  NumberUtil.parseNumberHighEnd(data, index, index += 1);
        int sleepMinute = NumberUtil.parseNumberHighEnd(data, index, index += 1);
        // Hour and minute bytes become total minutes, e.g. 7 and 30 give 450.
        measureInfo.setSleepTime(sleepHour*60+sleepMinute);
        // Offsets 142 to 143 and later 148 to 149 are skipped, so deep and light sleep come from
        // 150 to 153.
        index += 2;
        measureInfo.setSumSleepLatency(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        measureInfo.setSumSleepAwakeTime(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        index += 2;
        measureInfo.setSumSleepDeepTime(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        measureInfo.setSumSleepLightTime(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        // Sitting fields start at 160 and run to 170; day exercise fields at 184 to 191.
        index = 160;
        measureInfo.setSumSittingTime(NumberUtil.parseNumberHighEnd(data, index, index += 2));//160
        measureInfo.setSittingAvgStep(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        measureInfo.setDoneTargetStep(NumberUtil.parseNumberHighEnd(data, index, index += 4));
        measureInfo.setMeditationTime(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        index = 184;
        measureInfo.setDayExerciseTime(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        measureInfo.setDayActivityNumber(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        measureInfo.setPace(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        measureInfo.setGpsPace(NumberUtil.parseNumberHighEnd(data, index, index += 2));
        // The speed is read from offsets 192 to 199 by bytes2Double.
        double speed = NumberUtil.bytes2Double(data, index, index += 8);
        measureInfo.setGpsSpeed(speed);
        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnMeasureInfoCallback(measureInfo);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);//增加接收进度  结构化数据
        }
    }

    /**
     * 获取久坐判定参数    8203
     */
    private void parseSedentaryPara(byte[] data) {
        // The four fields end at offset 12, hence the twelve-byte minimum.
        if (data == null || data.length < 12) {
            FsLogUtil.e("数据长度不足");
            return;
        }
        int index = 0;
        //是否启用 0：不启用，1：启用
        int enable = data[index] & 0xFF;
        index+=1;
        //开始时间, minute
        int startTime = NumberUtil.parseNumberHighEnd(data, index += 3, index += 2);
        //结束时间, minute
        int endTime = NumberUtil.parseNumberHighEnd(data, index, index += 2);
        //持续时间, minute
        int durTime = NumberUtil.parseNumberHighEnd(data, index, index += 2);
        //目标步数
        int target = NumberUtil.parseNumberHighEnd(data, index, index += 2);

        SedentaryBean sedentaryBean = new SedentaryBean();
        // Only a value of exactly 1 counts as enabled; any other byte, such as 2, gives false.
        sedentaryBean.setEnable(enable == 1);
        sedentaryBean.setStartTime(startTime);
        sedentaryBean.setEndTime(endTime);
        sedentaryBean.setDurTime(durTime);
        sedentaryBean.setTargetStep(target);

        BigDataCallBack baseCallback = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (baseCallback != null) {
            baseCallback.OnSedentaryParaCallback(sedentaryBean);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(data.length);//增加接收进度  结构化数据
        }
    }

}
