package com.lw.commonsdk.models;

/**
 * A feedback the user sent, with the time of its last reply.
 */
public class FeedbackRecordModel {
}
