package click;

import android.view.View;

import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.search.adapter.NewSearchAttachAdapter;

import java.util.ArrayList;

import app.search.SearchItemClickListener;

/**
 * A click on one suggestion row of the search screen. Kind 1 is a keyword row: the keyword at
 * position is searched. Kind 2 is an app card: the app's detail page opens with the row's scenes.
 */
public final class SearchEntryClickListener implements View.OnClickListener {
    public final NewSearchAttachAdapter adapter;
    public final Object item;
    public final int position;
    public final ArrayList sceneList;
    public final int kind;

    public SearchEntryClickListener(NewSearchAttachAdapter adapter, Object item, int position, ArrayList sceneList, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.sceneList = sceneList;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SearchItemClickListener listener = adapter.listener;
        if (kind == 2) {
            listener.onSearchResultClick((AppInfoBto) item, position, 1, sceneList);
        } else {
            listener.onSearchResultClick(null, position, 0, sceneList);
        }
    }
}
