/*
 * Renders assembly items in a RecyclerView using one layout that is fixed for the whole adapter:
 * single-line app rows, small cards, horizontal big cards or big cards, plus a footer. The
 * constructor stores lineCount, displayType and cardStyle. getItemType returns displayType for
 * every position, so createItemViewHolder builds the matching holder type. onBindViewHolder then
 * fills that holder from dataList: it loads images, picks ad or plain-image presentation from the
 * item's link type, and wires click listeners and expose/hide callbacks that share a per-position
 * SceneInfo list. updatePackageItem refreshes the first visible row whose app package matches a
 * name.
 */
package com.talvono.appstore.main.components.adapter;

import android.support.v4.media.SmallHelpers;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.widgets.CommFooterHolder;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.main.components.holder.BigCardHolder;
import com.talvono.appstore.main.components.holder.HorizontalBigCardHolder;
import com.talvono.appstore.main.components.holder.SingleItemLineHolder;
import com.talvono.appstore.main.components.holder.SmallCardHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.CommonAssemblyItemBean;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.search.holder.NotFoundStyleHolder;

import java.util.ArrayList;

import callback.AppDownloadCallback;

import app.card.BigCardClickListener;
import app.card.BigCardExposeAction;
import app.card.HorizontalBigCardClickListener;
import app.card.HorizontalBigCardExposeAction;
import app.card.SmallCardClickListener;
import app.card.SmallCardListExposeTask;

import app.appupdate.adapter.ClickActions;

import app.download5.AppDownloadClickListener;

import app.image.UrlImageLoader;

public class SingleItemAdapter extends BaseRecyclerAdapter {
    /**
     * Passed to holders as the small card's pageIndex, the horizontal card's titleIndex and the
     * single-line row's position.
     */
    public final int lineCount;
    /**
     * The one view type used for every data position: 0 and 4 give single-line rows, 1 small
     * cards, 2 horizontal big cards and 3 big cards; any other value gives NotFoundStyleHolder.
     */
    public final int displayType;
    /**
     * Copied to the small card's itemIndex, where 21 selects a variant, and to the horizontal
     * card's subIndex, where 23 and 33 select variants during binding.
     */
    public final int cardStyle;

    /**
     * The int arguments map in order: i to lineCount, i2 to displayType, i3 to cardStyle.
     */
    public SingleItemAdapter(FragmentActivity fragmentActivity, AppDownloadCallback appDownloadCallback, int i, int i2, int i3) {
        super(fragmentActivity, appDownloadCallback);
        lineCount = i;
        displayType = i2;
        cardStyle = i3;
    }

    /**
     * Each branch inflates its layout with a null parent, looks up the child views the holder
     * needs, and copies adapter settings onto the holder; big cards take neither cardStyle nor
     * lineCount.
     */
    @Override // com.talvono.appstore.corelib.BaseRecyclerAdapter
    public final BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder;
        if (viewType == Integer.MAX_VALUE) {
            View inflate = View.inflate(activity, R.layout.comm_item_assembly_list_footer, null);
            // Inflating with a null parent drops the root's layout params, so they are set here to
            // make the footer span the full width.
            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            CommFooterHolder commFooterHolder = new CommFooterHolder(inflate);
            holder = commFooterHolder;
            // Kept on the adapter so that the footer branch of onBindViewHolder can pass it to
            // updateFooter.
            this.footerHolder = commFooterHolder;
        } else if (viewType == 0) {
            View inflate = View.inflate(activity, R.layout.comm_item_assembly_single_line, null);
            holder = new SingleItemLineHolder(activity, inflate, this.extraItems, "", this);
        } else if (viewType == 1) {
            View inflate = View.inflate(activity, R.layout.comm_item_assembly_card_small, null);
            SmallCardHolder smallCardHolder = new SmallCardHolder(activity, inflate, extraItems, this);
            holder = smallCardHolder;
            RelativeLayout containerLayout = (RelativeLayout) inflate.findViewById(R.id.app_small_card_container);
            smallCardHolder.imageView = (ImageView) inflate.findViewById(R.id.app_small_card_image_bg);
            smallCardHolder.iconView = (ImageView) inflate.findViewById(R.id.app_small_card_image_icon);
            smallCardHolder.titleView = (TextView) inflate.findViewById(R.id.app_small_card_title);
            smallCardHolder.descView = (TextView) inflate.findViewById(R.id.app_small_card_desc);
            smallCardHolder.downloadButton = (DownLoadProgressButton) inflate.findViewById(R.id.small_card_btn);
            // The info container, not the outer card, is the view that receives the card click
            // listener for link type 6.
            smallCardHolder.containerLayout = (RelativeLayout) inflate.findViewById(R.id.app_small_card_info_container);
            smallCardHolder.exposeLayout = (ExposeLayout) inflate.findViewById(R.id.content);
            smallCardHolder.itemIndex = cardStyle;
            smallCardHolder.pageIndex = lineCount;
            // The holder shares the adapter's callbackRef; the card classes pass this reference on
            // to AppDownloadClickListener.
            holder.boundRef = callbackRef;
        } else if (viewType == 2) {
            View inflate = View.inflate(activity, R.layout.comm_item_assembly_card_horizontal_big, null);
            HorizontalBigCardHolder horizontalBigCardHolder = new HorizontalBigCardHolder(activity, inflate, extraItems, this);
            holder = horizontalBigCardHolder;
            RelativeLayout container = (RelativeLayout) inflate.findViewById(R.id.h_big_card_container);
            horizontalBigCardHolder.pictureView = (ImageView) inflate.findViewById(R.id.h_big_card_picture);
            horizontalBigCardHolder.infoLayout = inflate.findViewById(R.id.h_big_card_info_layout);
            horizontalBigCardHolder.nameView = (TextView) inflate.findViewById(R.id.h_big_card_title);
            horizontalBigCardHolder.descView = (TextView) inflate.findViewById(R.id.h_big_card_desc);
            horizontalBigCardHolder.downloadButton = (DownLoadProgressButton) inflate.findViewById(R.id.h_big_card_btn_download);
            horizontalBigCardHolder.iconView = (ImageView) inflate.findViewById(R.id.h_big_card_picture_banner);
            horizontalBigCardHolder.exposeLayout = (ExposeLayout) inflate.findViewById(R.id.content);
            // Only subIndex values 23 and 33 change how the card is bound; any other value gets
            // only the picture click listener and the expose callbacks.
            horizontalBigCardHolder.subIndex = cardStyle;
            horizontalBigCardHolder.titleIndex = lineCount;
            holder.boundRef = callbackRef;
        } else if (viewType == 3) {
            View inflate = View.inflate(activity, R.layout.comm_item_assembly_card_big, null);
            BigCardHolder bigCardHolder = new BigCardHolder(activity, inflate, extraItems, this);
            holder = bigCardHolder;
            bigCardHolder.iconView = (ImageView) inflate.findViewById(R.id.big_card_app_icon);
            bigCardHolder.pictureView = (ImageView) inflate.findViewById(R.id.big_card_picture);
            bigCardHolder.nameView = (TextView) inflate.findViewById(R.id.big_card_title);
            bigCardHolder.descView = (TextView) inflate.findViewById(R.id.big_card_desc);
            bigCardHolder.downloadButton = (DownLoadProgressButton) inflate.findViewById(R.id.big_card_btn_download);
            LinearLayout descLayout = (LinearLayout) inflate.findViewById(R.id.big_card_desc_source);
            bigCardHolder.container = (RelativeLayout) inflate.findViewById(R.id.big_card_container);
            bigCardHolder.exposeLayout = (ExposeLayout) inflate.findViewById(R.id.content);
            holder.boundRef = callbackRef;
        } else if (viewType == 4) {
            View inflate = View.inflate(activity, R.layout.comm_item_assembly_single_line, null);
            holder = new SingleItemLineHolder(activity, inflate, this.extraItems, "", this);
        } else {
            // Unknown view types get a holder over an empty LinearLayout, and onBindViewHolder
            // binds nothing for them.
            holder = new NotFoundStyleHolder(new LinearLayout(activity));
        }
        return holder;
    }

    @Override // com.talvono.appstore.corelib.BaseRecyclerAdapter
    public final int getItemType(int i) {
        // The position is ignored, so every data row has the same type.
        return displayType;
    }

    /**
     * Does nothing when the layout manager is null or dataList is null or empty. An empty package
     * name refreshes everything. Otherwise it scans only the visible range and returns after the
     * first match, so at most one row is refreshed per call even when several visible rows share
     * the package.
     */
    public final void updatePackageItem(LinearLayoutManager linearLayoutManager, String str) {
        if (linearLayoutManager != null) {
            ArrayList arrayList = dataList;
            if (arrayList != null && arrayList.size() != 0) {
                if (TextUtils.isEmpty(str)) {
                    notifyDataSetChanged();
                    return;
                }
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                while (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                    // Visible positions outside 0 to size-1 are skipped; for example, with 5 items
                    // and a visible range of 3 to 5, positions 3 and 4 are checked and 5 is
                    // ignored. A range of -1 to -1 checks nothing.
                    if (findFirstVisibleItemPosition <= dataList.size() - 1 && findFirstVisibleItemPosition >= 0) {
                        CommonAssemblyItemBean bean = (CommonAssemblyItemBean) dataList.get(findFirstVisibleItemPosition);
                        if (bean instanceof AppInfoBto) {
                            if (str.equals(((AppInfoBto) bean).getPackageName())) {
                                notifyItemChanged(findFirstVisibleItemPosition, "update");
                                return;
                            }
                        } else if (bean instanceof ImageAssInfoBto) {
                            ImageAssInfoBto imageAssInfoBto = (ImageAssInfoBto) bean;
                            // Image items match on their ad app's package, and items without an ad
                            // app are skipped.
                            if (imageAssInfoBto.getAdAppInfo() != null && str.equals(imageAssInfoBto.getAdAppInfo().getPackageName())) {
                                notifyItemChanged(findFirstVisibleItemPosition, "update");
                                return;
                            }
                        }
                    }
                    findFirstVisibleItemPosition++;
                }
            }
        }
    }

    /**
     * Each branch needs both the view type and the class of the data item to match. For example,
     * displayType 1 with an AppInfoBto at this position reaches the final else and binds nothing.
     * Every card branch returns once its listeners and callbacks are set.
     */
    @Override // com.talvono.appstore.corelib.BaseRecyclerAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        int itemViewType = getItemViewType(i);
        if (itemViewType == Integer.MAX_VALUE) {
            updateFooter(footerHolder);
        } else if (itemViewType != 0 || !(dataList.get(i) instanceof AppInfoBto)) {
            if (itemViewType == 1 && (dataList.get(i) instanceof ImageAssInfoBto)) {
                SmallCardHolder smallCardHolder = (SmallCardHolder) baseViewHolder;
                smallCardHolder.data = (ImageAssInfoBto) dataList.get(i);
                smallCardHolder.bound = false;
                UrlImageLoader instance = UrlImageLoader.getInstance();
                ImageView imageView = smallCardHolder.iconView;
                String imageUrl = ((ImageAssInfoBto) smallCardHolder.data).getImageUrl();
                int[] iArr = {R.drawable.ic_app_icon_circular};
                FragmentActivity fragmentActivity = smallCardHolder.activity;
                instance.getClass();
                UrlImageLoader.loadImage(fragmentActivity, imageView, imageUrl, 0, 0, 12, iArr);
                // A new list copies the holder's extras and adds this position's SceneInfo, so
                // holder.extras itself is not changed and repeated binds do not pile up entries.
                SceneInfo sceneInfo = SmallHelpers.sceneInfo(0, i, "APP", "-1", "app_1");
                ArrayList sceneInfos = new ArrayList<>(smallCardHolder.extras);
                sceneInfos.add(sceneInfo);
                // Variant 21 always hides the background image. Link type 1 shows the download
                // button and binds the card as an ad, while other link types bind it as a plain
                // image card. In this variant no listener is set on the info container.
                if (smallCardHolder.itemIndex == 21) {
                    if (((ImageAssInfoBto) smallCardHolder.data).getLinkType() == 1) {
                        smallCardHolder.imageView.setVisibility(View.GONE);
                        smallCardHolder.downloadButton.setVisibility(View.VISIBLE);
                        smallCardHolder.bindAdCard((ImageAssInfoBto) smallCardHolder.data, sceneInfos);
                    } else {
                        smallCardHolder.imageView.setVisibility(View.GONE);
                        smallCardHolder.downloadButton.setVisibility(View.GONE);
                        smallCardHolder.bindImageCard((ImageAssInfoBto) smallCardHolder.data);
                    }
                    smallCardHolder.iconView.setOnClickListener(new SmallCardClickListener(smallCardHolder, sceneInfos, 1));
                    ExposeLayout exposeLayout = smallCardHolder.exposeLayout;
                    SmallCardListExposeTask smallCardExposeAction = new SmallCardListExposeTask(smallCardHolder, sceneInfos, 0);
                    SmallCardListExposeTask smallCardHideAction = new SmallCardListExposeTask(smallCardHolder, sceneInfos, 1);
                    exposeLayout.exposeCallback = smallCardExposeAction;
                    exposeLayout.hideCallback = smallCardHideAction;
                    return;
                }
                // In the default variant the background image stays visible. Link type 6, not 1,
                // selects the ad binding along with a container click listener using mode 0.
                if (((ImageAssInfoBto) smallCardHolder.data).getLinkType() == 6) {
                    smallCardHolder.imageView.setVisibility(View.VISIBLE);
                    smallCardHolder.downloadButton.setVisibility(View.VISIBLE);
                    smallCardHolder.bindAdCard((ImageAssInfoBto) smallCardHolder.data, sceneInfos);
                    smallCardHolder.containerLayout.setOnClickListener(new SmallCardClickListener(smallCardHolder, sceneInfos, 0));
                } else {
                    smallCardHolder.imageView.setVisibility(View.VISIBLE);
                    smallCardHolder.downloadButton.setVisibility(View.GONE);
                    smallCardHolder.bindImageCard((ImageAssInfoBto) smallCardHolder.data);
                }
                // The icon uses click mode 1 in both variants. The ExposeLayout gets task 0 for
                // expose and task 1 for hide, and both share the same sceneInfos list.
                smallCardHolder.iconView.setOnClickListener(new SmallCardClickListener(smallCardHolder, sceneInfos, 1));
                ExposeLayout exposeLayout = smallCardHolder.exposeLayout;
                SmallCardListExposeTask smallCardExposeAction = new SmallCardListExposeTask(smallCardHolder, sceneInfos, 0);
                SmallCardListExposeTask smallCardHideAction = new SmallCardListExposeTask(smallCardHolder, sceneInfos, 1);
                exposeLayout.exposeCallback = smallCardExposeAction;
                exposeLayout.hideCallback = smallCardHideAction;
                return;
            } else if (itemViewType == 2 && (dataList.get(i) instanceof ImageAssInfoBto)) {
                HorizontalBigCardHolder horizontalBigCardHolder = (HorizontalBigCardHolder) baseViewHolder;
                horizontalBigCardHolder.data = (ImageAssInfoBto) dataList.get(i);
                horizontalBigCardHolder.bound = false;
                UrlImageLoader instance2 = UrlImageLoader.getInstance();
                ImageView imageView2 = horizontalBigCardHolder.pictureView;
                String imageUrl2 = ((ImageAssInfoBto) horizontalBigCardHolder.data).getImageUrl();
                int[] iArr2 = {R.drawable.ic_app_icon_circular};
                FragmentActivity fragmentActivity2 = horizontalBigCardHolder.activity;
                instance2.getClass();
                UrlImageLoader.loadImage(fragmentActivity2, imageView2, imageUrl2, 0, 0, 12, iArr2);
                SceneInfo sceneInfo2 = SmallHelpers.sceneInfo(0, i, "APP", "-1", "app_1");
                ArrayList sceneInfos2 = new ArrayList<>(horizontalBigCardHolder.extras);
                sceneInfos2.add(sceneInfo2);
                // Variant 23 treats link type 1 as an ad and hides the banner icon. Variant 33
                // treats link type 6 as an ad and shows the banner icon with click mode 0.
                int i2 = horizontalBigCardHolder.subIndex;
                if (i2 == 23) {
                    if (((ImageAssInfoBto) horizontalBigCardHolder.data).getLinkType() == 1) {
                        AppInfoBto appInfoBto = ((ImageAssInfoBto) horizontalBigCardHolder.data).getAdAppInfo();
                        DownLoadProgressButton downloadButton = horizontalBigCardHolder.downloadButton;
                        // When the ad app is null the button is still shown, but its status and
                        // click listener are not set here.
                        if (appInfoBto != null) {
                            downloadButton.updateStatus(appInfoBto.getPackageName(), appInfoBto.getVersionCode(), null);
                            downloadButton.setOnClickListener(new AppDownloadClickListener(horizontalBigCardHolder.activity, appInfoBto, horizontalBigCardHolder.boundRef, sceneInfos2));
                        }
                        horizontalBigCardHolder.downloadButton.setVisibility(View.VISIBLE);
                        HorizontalBigCardHolder.bindAdInfo(horizontalBigCardHolder, (ImageAssInfoBto) horizontalBigCardHolder.data);
                    } else {
                        horizontalBigCardHolder.downloadButton.setVisibility(View.GONE);
                        HorizontalBigCardHolder.bindImageInfo(horizontalBigCardHolder, (ImageAssInfoBto) horizontalBigCardHolder.data);
                    }
                    horizontalBigCardHolder.iconView.setVisibility(View.GONE);
                } else if (i2 == 33) {
                    if (((ImageAssInfoBto) horizontalBigCardHolder.data).getLinkType() == 6) {
                        horizontalBigCardHolder.downloadButton.setVisibility(View.VISIBLE);
                        AppInfoBto appInfoBto = ((ImageAssInfoBto) horizontalBigCardHolder.data).getAdAppInfo();
                        DownLoadProgressButton downloadButton = horizontalBigCardHolder.downloadButton;
                        if (appInfoBto != null) {
                            downloadButton.updateStatus(appInfoBto.getPackageName(), appInfoBto.getVersionCode(), null);
                            downloadButton.setOnClickListener(new AppDownloadClickListener(horizontalBigCardHolder.activity, appInfoBto, horizontalBigCardHolder.boundRef, sceneInfos2));
                        }
                        HorizontalBigCardHolder.bindAdInfo(horizontalBigCardHolder, (ImageAssInfoBto) horizontalBigCardHolder.data);
                        // The ad app handed to ClickActions can be null when the item has none.
                        horizontalBigCardHolder.infoLayout.setOnClickListener(new ClickActions(horizontalBigCardHolder, 2, sceneInfos2, appInfoBto));
                    } else {
                        horizontalBigCardHolder.downloadButton.setVisibility(View.GONE);
                        HorizontalBigCardHolder.bindImageInfo(horizontalBigCardHolder, (ImageAssInfoBto) horizontalBigCardHolder.data);
                    }
                    horizontalBigCardHolder.iconView.setVisibility(View.VISIBLE);
                    horizontalBigCardHolder.iconView.setOnClickListener(new HorizontalBigCardClickListener(horizontalBigCardHolder, sceneInfos2, 0));
                }
                // For every subIndex the picture gets click mode 1, and the expose and hide
                // actions 0 and 1 share sceneInfos2.
                horizontalBigCardHolder.pictureView.setOnClickListener(new HorizontalBigCardClickListener(horizontalBigCardHolder, sceneInfos2, 1));
                ExposeLayout exposeLayout2 = horizontalBigCardHolder.exposeLayout;
                HorizontalBigCardExposeAction horizontalBigCardExposeAction = new HorizontalBigCardExposeAction(horizontalBigCardHolder, sceneInfos2, 0);
                HorizontalBigCardExposeAction horizontalBigCardExposeAction2 = new HorizontalBigCardExposeAction(horizontalBigCardHolder, sceneInfos2, 1);
                exposeLayout2.exposeCallback = horizontalBigCardExposeAction;
                exposeLayout2.hideCallback = horizontalBigCardExposeAction2;
                return;
            } else if (itemViewType == 3 && (dataList.get(i) instanceof ImageAssInfoBto)) {
                BigCardHolder bigCardHolder2 = (BigCardHolder) baseViewHolder;
                bigCardHolder2.data = (ImageAssInfoBto) dataList.get(i);
                bigCardHolder2.bound = false;
                UrlImageLoader instance3 = UrlImageLoader.getInstance();
                // The card's image URL goes into iconView with the logo placeholder; pictureView
                // is loaded separately, and only for ads.
                ImageView imageView3 = bigCardHolder2.iconView;
                String imageUrl3 = ((ImageAssInfoBto) bigCardHolder2.data).getImageUrl();
                int[] iArr3 = {R.drawable.ic_app_logo_round};
                FragmentActivity fragmentActivity3 = bigCardHolder2.activity;
                instance3.getClass();
                UrlImageLoader.loadImage(fragmentActivity3, imageView3, imageUrl3, 0, 0, 12, iArr3);
                SceneInfo sceneInfo3 = SmallHelpers.sceneInfo(0, i, "APP", "-1", "app_1");
                ArrayList sceneInfos3 = new ArrayList<>(bigCardHolder2.extras);
                sceneInfos3.add(sceneInfo3);
                // Link type 1 shows pictureView with the ad app's own image and the download
                // button, and takes name and description from the ad app. If the item has no ad
                // app, those views keep whatever an earlier bind left in them.
                if (((ImageAssInfoBto) bigCardHolder2.data).getLinkType() == 1) {
                    bigCardHolder2.pictureView.setVisibility(View.VISIBLE);
                    bigCardHolder2.downloadButton.setVisibility(View.VISIBLE);
                    AppInfoBto adAppInfo = ((ImageAssInfoBto) bigCardHolder2.data).getAdAppInfo();
                    if (adAppInfo != null) {
                        UrlImageLoader instance4 = UrlImageLoader.getInstance();
                        ImageView imageView4 = bigCardHolder2.pictureView;
                        String imgUrl = adAppInfo.getImgUrl();
                        int[] iArr4 = {R.drawable.ic_app_icon_background};
                        FragmentActivity fragmentActivity4 = bigCardHolder2.activity;
                        instance4.getClass();
                        // This load passes 8 where the other loads in this method pass 12, and
                        // uses a different placeholder.
                        UrlImageLoader.loadImage(fragmentActivity4, imageView4, imgUrl, 0, 0, 8, iArr4);
                    }
                    ImageAssInfoBto imageAssInfoBto = (ImageAssInfoBto) bigCardHolder2.data;
                    AppInfoBto adAppInfo2 = imageAssInfoBto.getAdAppInfo();
                    if (adAppInfo2 != null) {
                        bigCardHolder2.nameView.setText(adAppInfo2.getName());
                        // The card's own description wins, and the app's brief description is the
                        // fallback. For example, with description "" and brief "Fast notes", the
                        // view shows "Fast notes". If both are empty, the view is cleared.
                        String description2 = TextUtils.isEmpty(imageAssInfoBto.getDescription()) ? adAppInfo2.getBriefDesc() : imageAssInfoBto.getDescription();
                        if (!TextUtils.isEmpty(description2)) {
                            bigCardHolder2.descView.setText(Html.fromHtml(description2));
                        } else {
                            bigCardHolder2.descView.setText("");
                        }
                        bigCardHolder2.downloadButton.updateStatus(adAppInfo2.getPackageName(), adAppInfo2.getVersionCode(), null);
                        bigCardHolder2.downloadButton.setOnClickListener(new AppDownloadClickListener(bigCardHolder2.activity, adAppInfo2, bigCardHolder2.boundRef, sceneInfos3));
                    }
                } else {
                    // Non-ad big cards hide the picture and button, show the image name, and parse
                    // the description as HTML; a null description becomes empty text.
                    bigCardHolder2.pictureView.setVisibility(View.GONE);
                    bigCardHolder2.downloadButton.setVisibility(View.GONE);
                    ImageAssInfoBto imageAssInfoBto = (ImageAssInfoBto) bigCardHolder2.data;
                    bigCardHolder2.nameView.setText(imageAssInfoBto.getImageName());
                    bigCardHolder2.descView.setText(imageAssInfoBto.getDescription() == null ? "" : Html.fromHtml(imageAssInfoBto.getDescription()));
                }
                // The icon uses click mode 0 and the whole container uses mode 1.
                bigCardHolder2.iconView.setOnClickListener(new BigCardClickListener(bigCardHolder2, sceneInfos3, 0));
                bigCardHolder2.container.setOnClickListener(new BigCardClickListener(bigCardHolder2, sceneInfos3, 1));
                ExposeLayout exposeLayout3 = bigCardHolder2.exposeLayout;
                BigCardExposeAction bigCardExposeAction = new BigCardExposeAction(bigCardHolder2, sceneInfos3, 0);
                BigCardExposeAction bigCardExposeAction2 = new BigCardExposeAction(bigCardHolder2, sceneInfos3, 1);
                exposeLayout3.exposeCallback = bigCardExposeAction;
                exposeLayout3.hideCallback = bigCardExposeAction2;
                return;
            } else if (itemViewType == 4 && (dataList.get(i) instanceof AppInfoBto)) {
                SingleItemLineHolder singleItemLineHolder = (SingleItemLineHolder) baseViewHolder;
                singleItemLineHolder.data = (AppInfoBto) dataList.get(i);
                singleItemLineHolder.bound = false;
                // The holder's position is set to lineCount, while bindItem receives the real
                // adapter position i.
                singleItemLineHolder.position = lineCount;
                ((SingleItemLineHolder) baseViewHolder).bindItem(i);
                // Only the last data row hides its divider; this method never makes the divider
                // visible again on other rows.
                if (dataList.size() - 1 == i) {
                    ((SingleItemLineHolder) baseViewHolder).dividerView.setVisibility(View.GONE);
                }
                return;
            } else {
                // A view type that does not match its data class leaves the holder unbound.
                return;
            }
        } else {
            // Same binding as type 4: the AppInfoBto is attached, position is set to lineCount,
            // and the divider is hidden on the last row.
            SingleItemLineHolder singleItemLineHolder2 = (SingleItemLineHolder) baseViewHolder;
            singleItemLineHolder2.data = (AppInfoBto) dataList.get(i);
            singleItemLineHolder2.bound = false;
            singleItemLineHolder2.position = lineCount;
            ((SingleItemLineHolder) baseViewHolder).bindItem(i);
            if (dataList.size() - 1 == i) {
                ((SingleItemLineHolder) baseViewHolder).dividerView.setVisibility(View.GONE);
            }
        }
    }
}
