/*
 * Holds the settings for a BLE link as one serializable bean: packet size, command timeout, bind
 * state and keys, and the reconnect, SPP and keep-alive switches. Three maps keyed by command code
 * hold per-command settings. The getters for two of them build default entries on first use, and
 * the third starts empty. Storing a map through a setter replaces those defaults outright, while
 * storing null makes the next getter build them again.
 */
package com.sysadex.wear.sdk.v2.config;

import com.sysadex.wear.sdk.v2.constant.FissionConstant;

import java.io.Serializable;
import java.util.HashMap;

public class BleComConfig implements Serializable {
    /**
     * Default packet size. setMtu stores any int without a range check.
     */
    private int mtu = 247;

    /**
     * setTimeout has no check either, so zero or a negative value is kept as given.
     */
    private int timeout = 6000;

    private boolean isBind = false;

    /**
     * A command code mapped to true is marked for high mode; a code with no entry makes
     * HashMap.get return null, not false.
     */
    private HashMap<String, Boolean> cmdHighModeMap;

    /**
     * Maps a command code to a priority level from FissionConstant. Keys mix three-letter text
     * codes and four-hex-digit codes.
     */
    private HashMap<String, Integer> cmdPriorityMap;

    /**
     * Unlike the other two maps, this one gets no default entries.
     */
    private HashMap<String, Boolean> cmdNeedTimeoutMap;

    /**
     * Starts non-null, but setBindKeys stores whatever it is given, null included.
     */
    private String bindKeys = "";

    private boolean isAutoReconnect = true;

    private boolean isNeedSppConnect = false;

    private boolean isKeepAlive = true;

    public HashMap<String, Boolean> getCmdNeedTimeoutMap() {
        // The map is created once and the same instance is returned after that, so callers can add
        // entries through it.
        if (cmdNeedTimeoutMap == null) {
            cmdNeedTimeoutMap = new HashMap<>();
        }
        return cmdNeedTimeoutMap;
    }

    public void setCmdNeedTimeoutMap(HashMap<String, Boolean> cmdNeedTimeoutMap) {
        this.cmdNeedTimeoutMap = cmdNeedTimeoutMap;
    }

    public HashMap<String, Boolean> getCmdHighModeMap() {
        // Fills in 20 default codes, all set to true. Six of them (03F0, 03F1, 03F3, 03E0, 03F4,
        // 03F5) also appear in the priority defaults.
        if (cmdHighModeMap == null) {
            cmdHighModeMap = new HashMap<>();
            cmdHighModeMap.put("0102", true);
            cmdHighModeMap.put("0111", true);
            cmdHighModeMap.put("0113", true);
            cmdHighModeMap.put("0115", true);
            cmdHighModeMap.put("0117", true);
            cmdHighModeMap.put("0118", true);
            cmdHighModeMap.put("0180", true);
            cmdHighModeMap.put("0181", true);
            cmdHighModeMap.put("0182", true);
            cmdHighModeMap.put("0183", true);
            cmdHighModeMap.put("0184", true);
            cmdHighModeMap.put("0301", true);
            cmdHighModeMap.put("03F0", true);
            cmdHighModeMap.put("03F1", true);
            cmdHighModeMap.put("03F3", true);
            cmdHighModeMap.put("03E0", true);
            cmdHighModeMap.put("02F2", true);

            cmdHighModeMap.put("0350", true);
            cmdHighModeMap.put("03F4", true);
            cmdHighModeMap.put("03F5", true);

        }
        return cmdHighModeMap;
    }

    /**
     * Replaces all defaults; passing null brings them back on the next getCmdHighModeMap call.
     */
    public void setCmdHighModeMap(HashMap<String, Boolean> cmdHighModeMap) {
        this.cmdHighModeMap = cmdHighModeMap;
    }

    public HashMap<String, Integer> getCmdPriorityMap() {
        // Fills in 14 defaults. Every entry gets CMD_PRIORITY_HIGH (2) except CCS.
        if (cmdPriorityMap == null) {
            cmdPriorityMap = new HashMap<>();
            cmdPriorityMap.put("BDQ", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("MTU", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("SUT", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("STZ", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("SHM", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("SLG", FissionConstant.CMD_PRIORITY_HIGH);
            // CCS gets CMD_PRIORITY_HIGH_PLUS (3), one step above every other default entry.
            cmdPriorityMap.put("CCS", FissionConstant.CMD_PRIORITY_HIGH_PLUS);

            cmdPriorityMap.put("0401", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("03F0", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("03F1", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("03F3", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("03E0", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("03F4", FissionConstant.CMD_PRIORITY_HIGH);
            cmdPriorityMap.put("03F5", FissionConstant.CMD_PRIORITY_HIGH);

        }
        return cmdPriorityMap;
    }

    public void setCmdPriorityMap(HashMap<String, Integer> cmdPriorityMap) {
        this.cmdPriorityMap = cmdPriorityMap;
    }

    public BleComConfig() {

    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getBindKeys() {
        return bindKeys;
    }

    public void setBindKeys(String bindKeys) {
        this.bindKeys = bindKeys;
    }

    public boolean isAutoReconnect() {
        return isAutoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        isAutoReconnect = autoReconnect;
    }

    public boolean isNeedSppConnect() {
        return isNeedSppConnect;
    }

    public void setNeedSppConnect(boolean needSppConnect) {
        isNeedSppConnect = needSppConnect;
    }

    public boolean isKeepAlive() {
        return isKeepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        isKeepAlive = keepAlive;
    }

    /**
     * Reads the fields directly, so a map that was never fetched prints as null.
     * cmdNeedTimeoutMap, isNeedSppConnect and isKeepAlive are left out.
     */
    @Override
    public String toString() {
        return "BleComConfig{" +
                "mtu=" + mtu +
                ", timeout=" + timeout +
                ", isBind=" + isBind +
                ", cmdHighModeMap=" + cmdHighModeMap +
                ", cmdPriorityMap=" + cmdPriorityMap +
                ", bindKeys='" + bindKeys + '\'' +
                ", isAutoReconnect=" + isAutoReconnect +
                '}';
    }
}
