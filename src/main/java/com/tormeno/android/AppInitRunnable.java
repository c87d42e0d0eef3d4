/*
 * A Runnable that, when run, passes the stored SecurityApp to TessDataInstaller.init; whoever
 * executes it decides the thread.
 */
package com.tormeno.android;

import com.tormeno.core.util.TessDataInstaller;

/**
 * SecurityApp 的初始化任务
 */
class AppInitRunnable implements Runnable  {

    /**
     * Application instance.
     */
    final SecurityApp app;

    AppInitRunnable(SecurityApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        TessDataInstaller.init(app);
    }

}
