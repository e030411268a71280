/*
 * Holds a row of scrolling big cards built from an AssInfoBean. setData stores the bean, clears
 * bound and keeps its id in currentId; bindItem is empty. buildSceneList builds the report scene
 * list for one card within the row from extras and the stored bean.
 */
package com.talvono.appstore.main.components.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.card.ScrollBigCardAdapter;
import model.AssInfoBean;
import app.report.AppEventReporter;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.util.ArrayList;

public class ScrollBigCardHolder extends BaseViewHolder<AssInfoBean>{

    public static final int DEFAULT_VALUE = 0;
    public int currentId;

    public View container;
    public TextView titleView;
    public FrameLayout listContainer;
    public ScrollBigCardAdapter cardAdapter;
    public LinearLayoutManager layoutManager;

    public ScrollBigCardHolder(FragmentActivity context, View v, ArrayList<SceneInfo> extras,
                               BaseRecyclerAdapter adapter
    ) {
        super(context, v, extras, adapter);
    }

    @Override
    public final void setData(AssInfoBean o) {
        AssInfoBean bean = o;
        data = bean;
        bound = false;
        // A null bean leaves currentId at its previous value.
        if (bean != null) {
            currentId = bean.id;
        }
    }

    @Override
    public final void bindItem(int position) {
    }

    /**
     * 为当前场景添加子场景信息
     *
     */
    public final ArrayList buildSceneList(int currentItemIndex) {
        SceneInfo currentSceneInfo = new SceneInfo(0);
        currentSceneInfo.setScene(data.scene);
        currentSceneInfo.setSceneId(data.id + "");
        currentSceneInfo.setSceneIndex(currentItemIndex);
        currentSceneInfo.setSceneType(AppEventReporter.getModuleCode(extras));
        ArrayList currentSceneList = new ArrayList(
                extras);
        currentSceneList.add(currentSceneInfo);


        return currentSceneList;
    }
}
