package com.sysadex.wear.sdk.v2.parse;

import com.sysadex.wear.sdk.v2.bean.ControlGpsSportInfo;
import com.sysadex.wear.sdk.v2.bean.DeviceBattery;
import com.sysadex.wear.sdk.v2.bean.DeviceVersion;
import com.sysadex.wear.sdk.v2.bean.FssStatus;
import com.sysadex.wear.sdk.v2.bean.MusicConfig;
import com.sysadex.wear.sdk.v2.constant.FissionConstant;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;

/**
 * Turns an AT reply into the value BleComService.parseAtResult expects for its id. The watch
 * answers on C4 with the text "AT+" followed by the three-letter command id and, when the reply
 * carries values, a colon and the values separated by commas ("AT+GBS:85,1"). BleComService drops
 * the "AT+" before the text gets here.
 */
public class AtParseManage {

    private static volatile AtParseManage atParseManage;

    public static AtParseManage getInstance() {
        if (atParseManage == null) {
            synchronized (AtParseManage.class) {
                if (atParseManage == null) {
                    atParseManage = new AtParseManage();
                }
            }
        }
        return atParseManage;
    }

    /**
     * Replies without values give null, switches give a Boolean (1 is on), the ids with a bean give
     * that bean, BDQ gives the bind state as an Integer, and every other id gives its value text.
     * A value that does not fit its id is reported through listener.parseError.
     */
    public void parse(String result, ParseDataListener listener) {
        try {
            String cmdId;
            String value;
            int separator = result.indexOf(':');
            if (separator >= 0) {
                cmdId = result.substring(0, separator).trim().toUpperCase();
                value = result.substring(separator + 1).trim();
            } else {
                cmdId = result.trim().toUpperCase();
                value = "";
            }
            String[] values = value.split(",");
            FissionLogUtils.d("wl", "AT reply " + cmdId + ": " + value);
            switch (cmdId) {
                case "BDQ":
                    listener.parseAtResult(cmdId, Integer.parseInt(values[0].trim()));
                    break;
                case "GSV":
                    listener.parseAtResult(cmdId, new DeviceVersion(values[0].trim(), values.length > 1 ? values[1].trim() : ""));
                    break;
                case "GBS":
                    listener.parseAtResult(cmdId, new DeviceBattery(Integer.parseInt(values[0].trim()),
                            values.length > 1 ? Integer.parseInt(values[1].trim()) : 0));
                    break;
                case "SHM":
                    // The time format travels as the hour count, 12 or 24.
                    listener.parseAtResult(cmdId, Integer.parseInt(values[0].trim()) == FissionConstant.TIME_MODE_24);
                    break;
                case "CVS":
                case "CWS":
                case "CPM":
                case "CCS":
                case "AUT":
                case "CHD":
                case "GPS":
                    listener.parseAtResult(cmdId, Integer.parseInt(values[0].trim()) == FissionConstant.ENABLE);
                    break;
                case "FSS":
                    listener.parseAtResult(cmdId, new FssStatus(Integer.parseInt(values[0].trim()), Integer.parseInt(values[1].trim())));
                    break;
                case "MCS":
                    listener.parseAtResult(cmdId, new MusicConfig(Integer.parseInt(values[0].trim()),
                            values.length > 1 ? Integer.parseInt(values[1].trim()) : 0));
                    break;
                case "ESS":
                    // sport time, sport type, sport state, result
                    listener.parseAtResult(cmdId, new ControlGpsSportInfo(Long.parseLong(values[0].trim()),
                            Integer.parseInt(values[1].trim()), Integer.parseInt(values[2].trim()),
                            Integer.parseInt(values[3].trim())));
                    break;
                case "BDC":
                case "TFD":
                case "TFP":
                case "DFP":
                case "RST":
                case "RES":
                case "OFF":
                case "CLU":
                case "CLS":
                case "CDC":
                case "SBT":
                case "STU":
                case "PCC":
                case "TTP":
                case "SPS":
                    listener.parseAtResult(cmdId, null);
                    break;
                default:
                    listener.parseAtResult(cmdId, value);
                    break;
            }
        } catch (Exception e) {
            FissionLogUtils.e("wl", "AT reply could not be parsed: " + result);
            listener.parseError(e);
        }
    }
}
