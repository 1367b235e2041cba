/*
 * Implements an RxJava Scheduler that runs tasks by posting them as Messages on an Android
 * Handler, optionally marked asynchronous. Direct scheduling posts a one-off ScheduledRunnable
 * that can be cancelled on its own. Workers tag every message they post with themselves, so
 * disposing a worker removes all of its pending tasks in one call. ScheduledRunnable wraps each
 * task so that a thrown error goes to RxJavaPlugins.onError instead of propagating on the
 * Handler's thread.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

final class HandlerScheduler extends Scheduler {
    private final Handler handler;

    /**
     * When true, posted messages are marked asynchronous, so they are not held back by
     * synchronization barriers on the Handler's looper.
     */
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        Objects.requireNonNull(runnable, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        // Gives any registered RxJava schedule hook a chance to wrap the task before it is posted.
        runnable = RxJavaPlugins.onSchedule(runnable);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, runnable);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is converted to milliseconds. Sub-millisecond delays truncate to zero and run
        // on the next loop pass.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    private static final class HandlerWorker extends Worker {
        private final Handler handler;

        private final boolean async;

        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint("NewApi")
        public Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
            Objects.requireNonNull(runnable, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // A disposed worker accepts no new work and returns an already-disposed handle.
            if (disposed) {
                return Disposables.disposed();
            }

            runnable = RxJavaPlugins.onSchedule(runnable);
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, runnable);
            Message message = Message.obtain(handler, scheduled);
            message.obj = this;// Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));
            // Re-checking after posting covers a dispose that ran between the first check and the
            // send. Its removeCallbacksAndMessages may have missed this message, so it is removed
            // here.
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Because each message carries this worker as its obj token, this call drops every
            // pending task the worker posted.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable delegate;

        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            // Removing the callback stops the task if it has not started yet. A run already in
            // progress is not interrupted.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                // Errors are routed to the global RxJava handler so they do not propagate out of
                // the Handler's message dispatch.
                RxJavaPlugins.onError(t);
            }
        }
    }
}
