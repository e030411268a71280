/*
 * Row holder for a horizontal big-card module. It stores the module bean, keeps the bean's id as
 * the module type, and builds the reporting context that each child card receives. Binding does
 * nothing here. The card adapter, layout manager and views are public fields that are assigned
 * from outside.
 */
package com.talvono.appstore.main.components.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.util.ArrayList;

import model.AssInfoBean;
import app.card.ScrollHorizontalBigCardAdapter;
import app.report.AppEventReporter;

public class ScrollHorizontalBigCardHolder extends BaseViewHolder<AssInfoBean> {
    public static final int DEFAULT_VALUE = 0;

    public static final int VIEW_TYPE = 0;

    public View headerView;
    public FrameLayout containerLayout;
    public TextView titleView;

    public ScrollHorizontalBigCardAdapter cardAdapter;
    public LinearLayoutManager layoutManager;

    public int moduleType;
    public int sceneIndex;

    public ScrollHorizontalBigCardHolder(FragmentActivity activity, View itemView, ArrayList originalExtras, BaseRecyclerAdapter recyclerAdapter) {
        super(activity, itemView, originalExtras, recyclerAdapter);
    }

    /**
     * Resets the exposed flag so that it describes only the new data, then copies data.id into
     * moduleType. If data is null, the previous moduleType stays.
     */
    @Override
    public final void setData(AssInfoBean data) {
        this.data = data;
        this.exposed = false;
        if (this.data != null) {
            this.moduleType = this.data.id;
        }
    }

    @Override
    public final void bindItem(int position) {

    }

    /**
     * Requires non-null data. It appends one SceneInfo for this row to a copy of the parent
     * extras, so the holder's own extras list is not changed. For example, id 12 at position 3
     * gives sceneId "12", index 3, and a list one entry longer than extras.
     */
    public final ArrayList buildSceneInfoList(int position) {
        SceneInfo sceneInfo = new SceneInfo(0);
        sceneInfo.setScene(this.data.scene);
        sceneInfo.setSceneId(String.valueOf(this.data.id));
        sceneInfo.setSceneIndex(position);
        // The scene type comes from the parent extras, not from the bean.
        sceneInfo.setSceneType(AppEventReporter.getModuleCode(this.extras));

        ArrayList childExtras = new ArrayList(this.extras);
        childExtras.add(sceneInfo);
        return childExtras;
    }

}
