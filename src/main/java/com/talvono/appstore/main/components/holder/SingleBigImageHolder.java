/*
 * Binds a single-image module card. It loads the first image as the cover and chooses one of three
 * layouts for the caption area. An image linked to an app (link type 1 with ad app info) shows the
 * app's icon, name, description and download button, and gets exposure callbacks. An image that
 * has only a name or description shows plain text. Anything else hides the caption. Every bind
 * builds the reporting extras as the parent extras plus a row SceneInfo and an app SceneInfo, and
 * the cover click always uses them.
 */
package com.talvono.appstore.main.components.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.corelib.widgets.TypefaceTextView;
import com.talvono.appstore.main.components.adapter.CommAssAdapter;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.appupdate.adapter.ClickActions;
import model.AssInfoBean;
import app.card.SingleBigImageExposeTask;
import app.download5.AppDownloadClickListener;
import app.image.UrlImageLoader;
import app.report.AppEventReporter;

public class SingleBigImageHolder extends BaseViewHolder<AssInfoBean> {

    public static final int defaultSceneType = 0;

    public final ImageView coverView;
    public final ImageView adCoverView;

    public final TypefaceTextView titleView;
    public final TypefaceTextView descView;

    public final ExposeLayout exposeLayout;
    public final RelativeLayout adContainer;
    public final DownLoadProgressButton downloadButton;

    public final FragmentActivity activity2;
    public final WeakReference adapterRef;

    /**
     * Casts the view's params to MarginLayoutParams, so the view must sit in a parent that gives
     * margin params. The start margin is 8dp next to the download button and 12dp without it.
     */
    public static void applyStartMargin(View view, boolean hasBtn) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (hasBtn) {
            layoutParams.setMarginStart(CommonUtils.dpToPx(8));
        } else {
            layoutParams.setMarginStart(CommonUtils.dpToPx(12));
        }
    }

    /**
     * Keeps its own reference to the activity and to the adapter reference, and looks up every
     * child view once, which is why the view fields can be final.
     */
    public SingleBigImageHolder(View itemView2, FragmentActivity activity, CommAssAdapter recyclerAdapter, WeakReference adapterRef, ArrayList originalExtras) {
        super(activity, itemView2, originalExtras, recyclerAdapter);

        this.activity2 = activity;
        this.adapterRef = adapterRef;

        coverView = itemView2.findViewById(2131362202);
        adCoverView = itemView2.findViewById(2131362201);
        titleView = itemView2.findViewById(2131362582);
        descView = itemView2.findViewById(2131362581);

        downloadButton = itemView2.findViewById(2131361917);
        exposeLayout = itemView2.findViewById(2131362052);
        adContainer = itemView2.findViewById(2131362407);
    }

    @Override
    public final void bindItem(int position) {
        // Nothing is bound without data or without at least one image. Only the first image in the
        // list is used.
        if (data == null) {
            return;
        }
        List imageList = ((AssInfoBean) data).images;
        if (imageList == null || imageList.size() <= 0) {
            return;
        }
        final ImageAssInfoBto model = (ImageAssInfoBto) imageList.get(0);

        UrlImageLoader.getInstance()
                .loadImage(activity2, coverView, model.getImageUrl(), 0, 0, 16, new int[]{2131230999});

        SceneInfo sceneInfo = new SceneInfo(0);
        sceneInfo.setScene(data.scene);
        sceneInfo.setSceneId(String.valueOf(data.id));
        sceneInfo.setSceneIndex(position);
        sceneInfo.setSceneType(AppEventReporter.getModuleCode(this.extras));

        // Second context entry for the app slot. Its index is always 0 because the card has one
        // image.
        SceneInfo appInfo = new SceneInfo(0);
        appInfo.setScene("APP");
        appInfo.setSceneId("-1");
        appInfo.setSceneIndex(0);
        appInfo.setSceneType("app_1");

        // The list ends up two entries longer than the parent extras: the row SceneInfo (scene, id
        // and position from the bean) followed by the app SceneInfo.
        ArrayList extras = new ArrayList(this.extras);
        extras.add(sceneInfo);
        extras.add(appInfo);
        // Cleared first because only the app branch sets new callbacks. Without this, a recycled
        // holder that last showed an app would keep reporting it for a text-only or bare image.
        exposeLayout.exposeCallback = null;
        exposeLayout.hideCallback = null;

        if (model.getLinkType() == 1 && model.getAdAppInfo() != null) {
            // Both conditions hold here, so adApp is non-null within this branch.
            final AppInfoBto adApp = model.getAdAppInfo();
            adContainer.setVisibility(View.VISIBLE);
            applyStartMargin(titleView, true);
            applyStartMargin(descView, true);
            downloadButton.setVisibility(View.VISIBLE);
            adCoverView.setVisibility(View.VISIBLE);
            if (adApp != null) {
                downloadButton.updateStatus(adApp.getPackageName(), adApp.getVersionCode(), null);
                downloadButton.setOnClickListener(new AppDownloadClickListener(activity2, adApp, adapterRef, extras));
            }

            UrlImageLoader.getInstance().loadImage(activity2, adCoverView, adApp.getImgUrl(), 0, 0, 8, new int[]{2131231113});
            titleView.setText(adApp.getName());
            // The image's description wins over the app's brief description. When both are empty,
            // descView is cleared.
            String adDesc = !TextUtils.isEmpty(model.getDescription()) ? model.getDescription() : adApp.getBriefDesc();
            if (!TextUtils.isEmpty(adDesc)) {
                descView.setText(Html.fromHtml(adDesc));
            } else {
                descView.setText("");
            }

            SingleBigImageExposeTask exposeCallback = new SingleBigImageExposeTask(this, extras, adApp, 0);
            SingleBigImageExposeTask hideCallback = new SingleBigImageExposeTask(this, extras, adApp, 1);
            ExposeLayout exposeLayout = this.exposeLayout;
            exposeLayout.exposeCallback = exposeCallback;
            exposeLayout.hideCallback = hideCallback;
        } else if (!TextUtils.isEmpty(model.getImageName()) || !TextUtils.isEmpty(model.getDescription())) {
            adContainer.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
            adCoverView.setVisibility(View.GONE);
            applyStartMargin(titleView, false);
            applyStartMargin(descView, false);
            titleView.setText(model.getImageName());
            descView.setText(TextUtils.isEmpty(model.getDescription()) ? "" : Html.fromHtml(model.getDescription()));
        } else {
            // No name, no description and no linked app: the whole caption area is hidden.
            adContainer.setVisibility(View.GONE);
        }

        // Set in every branch, so the cover stays clickable even when the caption is hidden.
        coverView.setOnClickListener(new ClickActions(this, 4, model, extras));
    }
}
