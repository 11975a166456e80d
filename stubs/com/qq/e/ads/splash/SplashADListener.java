/*
 * Stand-in for the splash ad SDK's listener, which no registry serves (see SplashAD).
 */
package com.qq.e.ads.splash;

public interface SplashADListener {

    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADClicked();
}
