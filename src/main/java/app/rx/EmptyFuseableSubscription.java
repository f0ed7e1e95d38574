/*
 * No-op fuseable subscription whose queue is always empty: poll returns null, offer throws, and
 * request and clear do nothing. cancel, dispose and isDisposed are not final, so subclasses can
 * override them.
 */
package app.rx;

import io.reactivex.rxjava3.operators.QueueDisposable;
import io.reactivex.rxjava3.operators.QueueSubscription;

public abstract class EmptyFuseableSubscription implements QueueSubscription, QueueDisposable {
    @Override
    public void cancel() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }

    @Override
    public final void request(long n) {
    }

    // grants only the fusion mode bit 2
    @Override
    public final int requestFusion(int mode) {
        // In RxJava, SYNC is 1 and ASYNC is 2, so requesting ANY (3) yields ASYNC, while
        // requesting SYNC alone yields NONE (0).
        return mode & 2;
    }
}
