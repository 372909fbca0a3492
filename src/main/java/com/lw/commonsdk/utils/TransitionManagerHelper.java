package com.lw.commonsdk.utils;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/**
 * Animates the next layout change of a view group: views that move, resize, appear or disappear
 * do so over a short transition instead of jumping.
 */
public class TransitionManagerHelper {
    private static final long DURATION = 200L;

    public static void beginDelayedTransition(ViewGroup sceneRoot) {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(DURATION);
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
