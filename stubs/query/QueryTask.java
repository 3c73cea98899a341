// Stand-in for the Mobile Ads SDK's query info job (not served): it produces no query.
package query;

import android.content.Context;

public class QueryTask implements Runnable {
    public QueryTask(Context context, Object adQuery, QueryCallback callback, int kind) {
    }

    @Override
    public void run() {
    }
}
