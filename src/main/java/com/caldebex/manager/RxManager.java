/*
 * Collects RxJava subscriptions into one composite so they are released together.
 */
package com.caldebex.manager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxManager {

    private CompositeSubscription mSubscription = new CompositeSubscription();

    public void add(Subscription s) {
        mSubscription.add(s);
    }

    /**
     * Both release methods null the field, so no call may follow either one.
     */
    public void clear() {
        mSubscription.clear();
        mSubscription = null;
    }

    public void unsubscribe() {
        mSubscription.unsubscribe();
        mSubscription = null;
    }
}
