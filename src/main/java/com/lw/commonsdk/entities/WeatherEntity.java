package com.lw.commonsdk.entities;

/**
 * Current weather and forecast for a location.
 */
public class WeatherEntity {
}
