/*
 * Callback for search outcomes, with separate methods for results, no results and an error.
 */
package app.search;

import java.util.List;

public interface SearchResultCallback {
    void onResults(List<String> list);
    void onEmpty();
    void onError();
}
