package com.lw.commonsdk.gen;

/**
 * One medal of the full medal list the server serves (WebApi.getMedalList), paged by
 * MedalPresenter.
 */
public class MedalModel {
}
