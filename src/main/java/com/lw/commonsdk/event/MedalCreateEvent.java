package com.lw.commonsdk.event;

/**
 * New medals were earned: screens that show the medals load them again.
 */
public class MedalCreateEvent {
}
