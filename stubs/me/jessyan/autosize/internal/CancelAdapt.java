// Stand-in for AndroidAutoSize's CancelAdapt: the marker that keeps a screen out of size adaptation.
package me.jessyan.autosize.internal;

/**
 * Marks an activity whose layout keeps the system density instead of the adapted one.
 */
public interface CancelAdapt {
}
