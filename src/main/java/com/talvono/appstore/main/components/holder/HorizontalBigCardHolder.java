/*
 * Two static helpers fill a horizontal big card from an ImageAssInfoBto: bindAdInfo shows the
 * attached ad app's name and a description, and bindImageInfo shows the image's own name and
 * description. Both write to the holder's view fields, so those must be assigned before either
 * call. setData stores the item and clears bound, and bindItem is empty.
 */
package com.talvono.appstore.main.components.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.util.ArrayList;

public class HorizontalBigCardHolder extends BaseViewHolder<ImageAssInfoBto>{

    public static final int DEFAULT_VALUE = 0;
    public int subIndex;
    public int titleIndex;

    public View infoLayout;
    public ExposeLayout exposeLayout;
    public ImageView pictureView;
    public ImageView iconView;
    public TextView nameView;
    public TextView descView;
    public DownLoadProgressButton downloadButton;


    public HorizontalBigCardHolder(FragmentActivity context, View v, ArrayList<SceneInfo> extras,
                                   BaseRecyclerAdapter adapter
    ) {
        super(context, v, extras, adapter);
    }

    public static void bindAdInfo(HorizontalBigCardHolder holder, ImageAssInfoBto bto) {
        // bto must not be null here; a missing ad app hides the info layout, name and description.
        AppInfoBto bean = bto.getAdAppInfo();
        if (bean == null) {
            holder.infoLayout.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            return;
        }

        holder.infoLayout.setVisibility(View.VISIBLE);
        holder.nameView.setVisibility(View.VISIBLE);
        holder.descView.setVisibility(View.VISIBLE);
        holder.nameView.setText(bean.getName());

        String desc = "";
        // The image's description wins when non-empty, else the ad app's brief text; an empty
        // image description with brief text "Fast" shows "Fast".
        if (!TextUtils.isEmpty(bto.getDescription())) {
            desc = bto.getDescription();
        } else {
            desc = bean.getBriefDesc();
        }

        // With both descriptions empty, the description view is hidden.
        if (!TextUtils.isEmpty(desc)) {
            // The text is parsed as HTML, so markup in either description is rendered.
            holder.descView.setText(Html.fromHtml(desc));
        } else {
            holder.descView.setText("");
            // With both descriptions empty the text is cleared and the view hidden.
            holder.descView.setVisibility(View.GONE);
        }

    }

    public static void bindImageInfo(HorizontalBigCardHolder holder, ImageAssInfoBto bto) {
        // A null item hides name and description but leaves infoLayout as it was.
        if (bto == null) {
            holder.nameView.setVisibility(View.GONE);
            holder.descView.setVisibility(View.GONE);
            return;
        }
        holder.nameView.setVisibility(View.VISIBLE);
        holder.descView.setVisibility(View.VISIBLE);

        holder.nameView.setText(bto.getImageName());
        // Unlike bindAdInfo, the description is set as plain text and the view stays visible even
        // when it is empty.
        holder.descView.setText(bto.getDescription());

    }

    @Override
    public final void setData(ImageAssInfoBto o) {
        data = o;
        bound = false;
    }


    @Override
    public final void bindItem(int position) {

    }
}
