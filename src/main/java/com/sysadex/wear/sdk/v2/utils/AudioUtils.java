package com.sysadex.wear.sdk.v2.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.blankj.utilcode.util.Utils;

/**
 * Audio requests the watch sends (VAS, VSW, MVS): the phone's voice assistant, the call audio
 * ("main audio", carried over Bluetooth SCO) and the media audio (A2DP).
 */
public class AudioUtils {

    /**
     * Opens the phone's voice assistant.
     */
    public static void enableVoiceAssistant() {
        try {
            Intent intent = new Intent(Intent.ACTION_VOICE_COMMAND);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FissionLogUtils.e("wl", "no voice assistant on this phone: " + e);
        }
    }

    /**
     * Another app's assistant cannot be closed from here; it ends its session by itself.
     */
    public static void disabledVoiceAssistant() {
        FissionLogUtils.d("wl", "voice assistant off");
    }

    public static void enableMainAudio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    public static void disabledMainAudio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public static void enableMediaAudio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setBluetoothA2dpOn(true);
    }

    public static void disabledMediaAudio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setBluetoothA2dpOn(false);
    }
}
