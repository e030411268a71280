/*
 * Binds one hot search word row. It sets the text and its color, then attaches a click listener
 * that carries the row position and a scene list built from extras plus one entry for this row.
 */
package com.talvono.appstore.search.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.listener.ItemClickListener;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.network.data.HotSearchInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.search.SearchActivity;

import java.util.ArrayList;

public class HotWordHolder extends BaseViewHolder<HotSearchInfoBto> {

    public View clickTarget;
    public TextView textView;
    public SearchActivity searchActivity;

    public HotWordHolder(FragmentActivity activity, View view, ArrayList sceneInfoList, BaseRecyclerAdapter adapter) {
        super(activity, view, sceneInfoList, adapter);
    }

    @Override
    public final void bindItem(int dataPos) {
        if (data == null) {
            return;
        }

        String text = data.getText();
        String colorCode = data.getColorCode();

        textView.setText(text);

        // An empty or null colorCode falls back to the main black resource color. Otherwise
        // Color.parseColor takes a value such as "#FF5722" and throws IllegalArgumentException on
        // one it cannot parse.
        if (TextUtils.isEmpty(colorCode)) {
            int color = activity.getResources().getColor(R.color.color_main_black);
            textView.setTextColor(color);
        } else {
            textView.setTextColor(Color.parseColor(colorCode));
        }

        SceneInfo appSceneInfo = android.support.v4.media.SmallHelpers.sceneInfo(0, dataPos, "APP", "-1", "app_1");

        // Copied so that the per-row scene is not appended to extras itself.
        ArrayList sceneList = new ArrayList(extras);
        sceneList.add(appSceneInfo);

        View.OnClickListener wordClickListener = new ItemClickListener(this, dataPos, sceneList, 0);
        clickTarget.setOnClickListener(wordClickListener);
    }


}
