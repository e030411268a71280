/*
 * Holds one ImageAssInfoBto for a big card: setData stores the item and clears bound, and bindItem
 * has an empty body, so this class's code neither assigns nor fills its view fields.
 */
package com.talvono.appstore.main.components.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.util.ArrayList;

public class BigCardHolder extends BaseViewHolder<ImageAssInfoBto>{

    public static final int DEFAULT_VALUE = 0;

    public RelativeLayout container;
    public ExposeLayout exposeLayout;
    public ImageView pictureView;
    public ImageView iconView;
    public TextView nameView;
    public TextView descView;
    public DownLoadProgressButton downloadButton;


    public BigCardHolder(FragmentActivity context, View v, ArrayList<SceneInfo> extras,
                         BaseRecyclerAdapter adapter
    ) {
        super(context, v, extras, adapter);
    }

    @Override
    public final void setData(ImageAssInfoBto o) {
        // The item is stored without touching any view; bound is cleared so the holder counts as
        // not yet bound to this item.
        data = o;
        bound = false;
    }

    @Override
    public final void bindItem(int position) {

    }
}
