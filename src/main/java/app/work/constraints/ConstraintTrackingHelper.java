/*
 * Holds a logging tag that WorkLogger builds once in the static initializer. Each of the two
 * helpers passes a fresh result object to the given future's set method and returns the boolean
 * that set reports.
 */
package app.work.constraints;

import workfutures.ResultFuture;

import worklogging.WorkLogger;

public final class ConstraintTrackingHelper {
    public static final String TAG;

    public static final boolean isStorageConstrained(ResultFuture constraints) {
        return constraints.set(new androidx.work.c.a_2.b_2());
    }

    static {
        String tag = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr");
        TAG = tag;
    }

    public static final boolean isNetworkConstrained(ResultFuture constraints) {
        return constraints.set(new androidx.work.c.a_2.a_3());
    }
}
