package com.sysadex.wear.sdk.v2.parse;

/**
 * Receives what the parsers make of the watch's notifications. BleComService implements it and
 * moves its command queue on from these calls.
 */
public interface ParseDataListener {

    /**
     * A reply or message on the AT channel (C4), under its three-letter command id.
     */
    <T> void parseAtResult(String cmdId, T o);

    /**
     * A complete big-data reply (C2), under the id of the request it answers.
     */
    <T> void parseBigDataResult(String cmdId, T o);

    /**
     * A reply that could not be parsed, or an error status from the watch.
     */
    void parseError(Exception e);

    /**
     * A sample of the real-time stream (C6).
     */
    <T> void parseFmResult(T r);

    /**
     * The head frame of a big-data reply has arrived; the rest is still coming.
     */
    void receivingBigData();
}
