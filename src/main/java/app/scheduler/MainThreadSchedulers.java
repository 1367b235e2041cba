package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import rxandroid.RxPlugins;
import rxcore.Scheduler;

public final class MainThreadSchedulers {

    /**
     * The Callable reads the holder, so the main-looper Handler is created only when RxPlugins
     * first invokes it.
     */
    private static final Scheduler mainThreadScheduler = RxPlugins.initScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainThreadHolder.scheduler;
        }
    });

    /**
     * Every call passes the stored scheduler through RxPlugins.onInitScheduler.
     */
    public static Scheduler mainThread() {
        return RxPlugins.onInitScheduler(mainThreadScheduler);
    }

    private static final class MainThreadHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
