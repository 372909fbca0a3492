package com.vellario.wear.sdk.parse;

/**
 * Marks the parsers of big-data replies. A reply id is its request id with the top bit set:
 * request 0110 is answered by 8110, and CMDHelper.resultId2CmdId maps one to the other.
 */
public interface BigDataResultCmdID {
}
