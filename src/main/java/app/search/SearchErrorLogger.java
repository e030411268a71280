/*
 * Logs API failures for the search screen's data requests. Each kind names a different request,
 * and each message carries the screen's log tag, the error code and the error message.
 */
package app.search;

import android.view.View;

import com.talvono.appstore.databinding.ZyLayoutActivitySearchMainBinding;
import com.talvono.appstore.search.SearchActivity;
import app.callback.BinaryCallback;
import logging.Logger;
import app.util.Unit;

/**
 * This callback is meant for an error code and message pair.
 */
public final class SearchErrorLogger implements BinaryCallback {
    public final int kind;
    public final SearchActivity activity;

    public SearchErrorLogger(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        SearchActivity a = activity;
        int code = (Integer) p1;
        String msg = (String) p2;
        switch (kind) {
            // Kind 0 reports a failure of the hot recommendation request.
            case 0:
                SearchActivityCompanion companion = SearchActivity.Companion;
                Logger.log(a.mLogTag
                        + " searchHotRecommendRespLiveData api error, errorCode = "
                        + code + " errorMsg = " + msg);
                return unit;
            // Kind 1 reports a failure of the app search request and also hides the loading
            // layout.
            case 1:
                SearchActivityCompanion companion2 = SearchActivity.Companion;
                Logger.log(a.mLogTag
                        + " staticSearchAppRespLiveData api error, errorCode = "
                        + code + " errorMsg = " + msg);
                ((ZyLayoutActivitySearchMainBinding) a.getBinding())
                        .loadinglayout.setVisibility(View.GONE);
                // Hiding the loading layout lets the search screen move past its loading state
                // after a failed search.
                return unit;
            // Kind 2 and any other kind report a failure of the associative word request.
            default:
                SearchActivityCompanion companion3 = SearchActivity.Companion;
                Logger.log(a.mLogTag
                        + " associativeWordRespLiveData api error, errorCode = "
                        + code + " errorMsg = " + msg);
                // Every branch returns Unit.INSTANCE, so callers that expect a unit result always
                // get one.
                return unit;
        }
    }
}
