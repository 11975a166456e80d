/*
 * Shows a splash ad while application data loads on a background thread, and opens MainActivity
 * only after both are done. The worker thread sets dataLoaded. The ad callbacks set adFinished,
 * either directly when no ad loads or through onAdDone, which waits until the activity is in the
 * foreground. Both sides call launchMainIfReady.
 */
package com.fendeto.wallpapers.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.fendeto.wallpapers.R;
import com.fendeto.wallpapers.Supplier;

public class SplashActivity extends AppCompatActivity implements SplashADListener {

    private SplashAD splashAD;
    private ViewGroup container;
    volatile boolean dataLoaded = false, mainStarted = false;

    // Volatile, like dataLoaded: each thread sets its flag, then reads the other's.
    private volatile boolean adFinished = false;
    /**
     * If the activity is in front, this marks the ad done. If it is paused, for example after the
     * user tapped the ad and left, it only sets resumed as a marker. The next onResume then sees
     * the marker and calls back in to finish.
     */
    private void onAdDone() {
        if (resumed) {
            adFinished = true;
            launchMainIfReady();
        } else {
            resumed = true;
        }
    }

    /**
     * This can pass on the worker thread and on the UI thread at nearly the same time. mainStarted
     * is read and written only inside the posted runnable, which runs on the UI thread, so the
     * runnables run one after another and only the first starts MainActivity.
     */
    final void launchMainIfReady() {
        if (dataLoaded && adFinished) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mainStarted) {
                        mainStarted = true;
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        SplashActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * onPause clears this flag and onResume sets it. onAdDone also sets it while paused, to record
     * a dismissal that still needs handling.
     */
    public boolean resumed = false;

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) {
            onAdDone();
        }
        resumed = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Thread() {
            @Override
            public void run() {
                ((Supplier) getApplicationContext()).initData();
                dataLoaded = true;
                launchMainIfReady();
            }
        }.start();

        container = (ViewGroup) this.findViewById(R.id.splash_container);

        splashAD = new SplashAD(this, container, "YOUR_APP_ID", "YOUR_SPLASH_POS_ID", this);
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        onAdDone();
    }

    @Override
    public void onNoAD(int errorCode) {
        Log.i("AD_DEMO", "LoadSplashADFail, eCode=" + errorCode);
        // A failed ad load counts as finished without the foreground check, so the app moves on as
        // soon as the data is ready.
        adFinished = true;
        launchMainIfReady();
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果开发者的页面为Activity，不响应Back键，开发者需根据需求添加其他按键屏蔽
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
