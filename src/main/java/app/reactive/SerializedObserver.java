/*
 * An Observer wrapper that turns calls from several threads into one ordered sequence for
 * downstream. Whichever thread sets emitting delivers directly. Calls that arrive meanwhile are
 * stored as NotificationLite entries in queue, and the emitting thread drains them in onNext. Once
 * done is set, later signals are dropped, and a late error goes to RxJavaPlugins.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    final Observer<? super T> downstream;
    /**
     * When false, a concurrent error jumps ahead of queued items instead of waiting behind them.
     */
    final boolean delayError;


    Disposable upstream;
    /**
     * Guarded by this. It is true while one thread owns delivery to downstream, and other callers
     * only enqueue.
     */
    boolean emitting;
    AppendOnlyLinkedArrayList<Object> queue;
    volatile boolean done;

    public SerializedObserver(Observer<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedObserver(Observer<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    /**
     * Takes the queue atomically and replays it, repeating until no new batch has appeared. Only
     * then is emitting released, inside the same lock, so no item is stranded.
     */
    void drainLoop() {
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> queue;

            synchronized (this) {
                queue = this.queue;
                if (queue == null) {
                    emitting = false;
                    return;
                }
                this.queue = null;
            }
            // accept returns true once a terminal notification is delivered, which ends draining
            // for good.
            if (queue.accept(downstream))
                return;
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> queue = this.queue;
                if (queue == null) {
                    queue = new AppendOnlyLinkedArrayList<Object>(4);
                    this.queue = queue;
                }
                queue.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList<Object> queue = this.queue;
                    if (queue == null) {
                        queue = new AppendOnlyLinkedArrayList<Object>(4);
                        this.queue = queue;
                    }
                    Object err = NotificationLite.error(t);
                    if (delayError) {
                        queue.add(err);
                    } else {
                        // Example: thread A is emitting, B queues x, then C calls onError(e).
                        // setFirst puts e at the head, so A's drain delivers e and x is never
                        // sent.
                        queue.setFirst(err);
                    }
                    return;
                }
                done = true;
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null item cancels upstream and becomes an error, which follows the usual onError path.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> queue = this.queue;
                if (queue == null) {
                    queue = new AppendOnlyLinkedArrayList<Object>(4);
                    this.queue = queue;
                }
                queue.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        // After delivering its own item, this thread replays anything queued by concurrent
        // callers.
        drainLoop();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // validate rejects a second subscription, so downstream gets onSubscribe only once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }
}
