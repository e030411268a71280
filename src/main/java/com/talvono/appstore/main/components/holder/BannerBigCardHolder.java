package com.talvono.appstore.main.components.holder;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.card.BannerPageChangeListener;
import app.card.ScrollCardListener;
import app.listener.MultiClickListener;
import logging.Logger;
import model.AssInfoBean;
import app.report.AppEventReporter;
import widget.ViewUtils;

import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.main.components.adapter.CommAssAdapter;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.stx.xhb.xbanner.XBanner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Card that shows a titled XBanner of images and reacts to scroll and attach events. Its fields
 * are public and are read by the listeners created in initBanner.
 */
public class BannerBigCardHolder extends BaseViewHolder<AssInfoBean> implements ScrollCardListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * setData puts the bean id here, not a page index. It stays -1 until a non-null bean arrives.
     */
    public int currentIndex = -1;
    public ImageAssInfoBto currentBean;
    /**
     * Starts at 6 and becomes the image count in bindItem. The scroll and attach handlers act only
     * when it is above 1.
     */
    public int itemCount = 6;

    public final View bannerContainer;
    public final TextView titleView;
    public final XBanner banner;
    public List imageList;
    public final boolean initialized = true;
    public int position;
    public final HashSet shownBeans = new HashSet<>();
    public final HashSet exposedBeans = new HashSet<>();

    public BannerBigCardHolder(View v, FragmentActivity activity, CommAssAdapter adapter,
                               WeakReference boundRef, ArrayList<SceneInfo> extras) {
        super(activity, v, extras, adapter);
        bannerContainer = v.findViewById(2131362830);
        titleView = (TextView) v.findViewById(2131362831);
        banner = (XBanner) v.findViewById(2131362752);
        this.boundRef = boundRef;
    }

    // Replaces the image of the page that is currently shown and refreshes the pager.
    @Override
    public final void onItemSelected(ImageAssInfoBto imageAssInfoBto, int position) {
        if (banner == null||banner.viewPager==null) {
            return;
        }
        try {
            int currentItem;
            // The shown page is the raw item reduced modulo banner.getRealCount(), e.g. item 13
            // with 6 pages gives 1. An empty banner.items gives -1, which matches no position, so
            // nothing is replaced.
            if (banner.items != null && banner.items.size() != 0) {
                currentItem = banner.viewPager.getCurrentItem() % banner.getRealCount();
            } else {
                currentItem = -1;
            }
            if (currentItem == position) {
                imageList.set(position, imageAssInfoBto);
                banner.viewPager.getAdapter().notifyDataSetChanged();
            }
        } catch (IndexOutOfBoundsException e) {
            // A position outside imageList makes set throw. The error is only logged and the pager
            // is left as it was.
            Logger.e("BannerBigCardHolder",e.getMessage());
        }
    }

    @Override
    public final void onScrollIdle() {
        // Without a bean, bindItem has set nothing up, so there is nothing to restore.
        if (data == null) {
            return;
        }

        if (itemCount > 1) {
            int currentItem;
            if (banner.viewPager != null && banner.items != null && banner.items.size() != 0) {
                currentItem = banner.viewPager.getCurrentItem() % banner.getRealCount();
            } else {
                currentItem = -1;
            }
            if (banner.viewPager != null && banner.items != null && currentItem <= banner.getRealCount() - 1) {
                // With banner.autoPlay or banner.handLoop set, the item is moved step by step
                // without animation, and banner.startAutoPlay() runs again when banner.autoPlay is
                // set. Otherwise it jumps straight to the index.
                if (banner.autoPlay || banner.handLoop) {
                    int currentItem2 = banner.viewPager.getCurrentItem();
                    int realCurrentItem = currentItem2 % banner.getRealCount();
                    int dur = currentItem - realCurrentItem;
                    if (dur < 0) {
                        for (int i = -1; i >= dur; i--) {
                            banner.viewPager.setCurrentItem(currentItem2 + i, false);
                        }
                    } else if (dur > 0) {
                        for (int i = 1; i <= dur; i++) {
                            banner.viewPager.setCurrentItem(currentItem2 + i, false);
                        }
                    }
                    if (banner.autoPlay) {
                        banner.startAutoPlay();
                    }
                } else {
                    banner.viewPager.setCurrentItem(currentItem, false);
                }
            }
        }
    }

    @Override
    public final void onAttached() {
        if (data == null) {
            return;
        }
        if (itemCount > 1) {
            // Pending posts of banner.autoPlayTask are removed from the view's queue on attach.
            // Nothing is posted again here.
            Runnable autoPlayTask = banner.autoPlayTask;
            if (autoPlayTask != null) {
                banner.removeCallbacks(autoPlayTask);
            }
        }
    }

    @Override
    public final void onDetached() {
        if (data == null) {
            return;
        }

        // Only banners with more than one image call banner.startAutoPlay(). initBanner also ends
        // by calling this method.
        if (itemCount > 1) {
            banner.startAutoPlay();
        }
    }

    @Override
    public final void saveStates(SparseArray array, int position) {
        // The first holder stored for a position is kept and later ones are not stored. Every call
        // still binds.
        if (array.get(position) == null)
            array.put(position, this);
        bindItem(position);
    }

    @Override
    public final void setData(AssInfoBean o) {
        AssInfoBean bean = o;
        data = bean;
        // Clearing bound lets the next bind run again for the new bean.
        bound = false;
        if (bean != null) {
            currentIndex = bean.id;
        }
    }

    @Override
    public final void bindItem(int position) {
        try {
            if (data == null) {
                Logger.e("BannerBigCardHolder","bean is null");
                return;
            }
            if (data.images == null) {
                Logger.e("BannerBigCardHolder","ImageAssInfo is null");
                return;
            }
            // imageList is the bean's own list, so onItemSelected writes into data.images.
            imageList = data.images;
            if (CommonUtils.isListEmpty(imageList)) {
                return;
            }
            this.position = position;
            itemCount = imageList.size();
            Logger.info("BannerBigCardHolder","start init banner view");
            initBanner();
        } catch (NullPointerException e) {
            Logger.e("BannerBigCardHolder",e.getMessage());
        }
    }

    /**
     * 为当前场景添加子场景信息
     *
     */
    public final ArrayList buildSceneList(int currentImageIndex) {

        // The result runs extras, then the card entry, then the page entry. extras is copied, not
        // changed. position is the card position from the last bindItem.
        SceneInfo currentPageSceneInfo = android.support.v4.media.SmallHelpers.sceneInfo(0, currentImageIndex,
                "APP", "-1", "app_1");


        SceneInfo currentSceneInfo = new SceneInfo(0);
        currentSceneInfo.setScene(data.scene);
        currentSceneInfo.setSceneId(data.id + "");
        currentSceneInfo.setSceneIndex(position);
        currentSceneInfo.setSceneType(AppEventReporter.getModuleCode(extras));
        ArrayList currentSceneList = new ArrayList(
                extras);
        currentSceneList.add(currentSceneInfo);
        ArrayList<SceneInfo> sceneInfos = new ArrayList<>(
                currentSceneList);
        sceneInfos.add(currentPageSceneInfo);


        return sceneInfos;
    }

    public final void initBanner() {
        /**
         *  1 标题
         */
        if (data.getTitle() == null) {
            // The title and its container show only with a non-null title and at least 8 images.
            // Otherwise both are hidden.
            titleView.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        } else if (data.images.size() < 8) {
            titleView.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(data.getTitle());
        }

        /**
         *  2 Banner
         */
        // a banner with two pages gets its pages twice
        ArrayList array = new ArrayList<>(imageList);
        // Two images become four pages, e.g. [A, B] gives [A, B, A, B]. banner.itemViews then
        // reaches 3 views, so the padding below is skipped.
        if (array.size() == 2) {
            array.addAll(imageList);
        }

        // rebuild the page views of the banner
        banner.c0 = 1;
        // Old page views are recycled before new ones are built: banner.paddedViews when set, else
        // banner.itemViews.
        if (banner.viewPager != null) {
            banner.initViewPager();
            ArrayList oldViews = banner.paddedViews;
            if (oldViews == null) {
                ViewUtils.recycleViews(banner.itemViews);
            } else {
                ViewUtils.recycleViews(oldViews);
            }
        }
        banner.itemViews = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // One view is inflated per page, so banner.itemViews matches array in size.
            banner.itemViews.add(View.inflate(banner.getContext(), 2131558617, null));
        }
        if (banner.itemViews.isEmpty()) {
            banner.autoPlay = false;
            banner.clipChildrenMode = false;
        }
        // With banner.autoPlay or banner.handLoop set and fewer than 3 views, banner.paddedViews
        // becomes a padded copy. Both 1 view and 2 views grow to 3.
        if (banner.autoPlay && banner.itemViews.size() < 3 || banner.handLoop && banner.itemViews.size() < 3) {
            (banner.paddedViews = new ArrayList<>(banner.itemViews)).add(View.inflate(banner.getContext(), 2131558617, null));
            if (banner.paddedViews.size() == 2) {
                banner.paddedViews.add(View.inflate(banner.getContext(), 2131558617, null));
            }
        }
        ArrayList views = banner.itemViews;
        if (banner.autoPlay && views.size() < 3 && banner.paddedViews == null) {
            banner.autoPlay = false;
        }
        if (!banner.clipChildrenModeLessThree && views.size() < 3) {
            banner.clipChildrenMode = false;
        }
        banner.items = array;
        banner.itemViews = views;
        // banner.oneItem is true for zero or one page. With it set, indicator points and
        // banner.numberIndicator appear only if banner.showIndicatorOnlyOne is set.
        banner.oneItem = array.size() <= 1;

        // indicator points
        ViewGroup pointContainer = banner.pointContainer;
        if (pointContainer != null) {
            pointContainer.removeAllViews();
            if (banner.getRealCount() > 0 && (banner.showIndicatorOnlyOne || !banner.oneItem)) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                int marginX = banner.pointHorizontalMargin;
                int marginY = banner.pointVerticalMargin;
                params.setMargins(marginX, marginY, marginX, marginY);
                for (int i = 0; i < banner.getRealCount(); i++) {
                    ImageView pointView = new ImageView(banner.getContext());
                    pointView.setLayoutParams(params);
                    int pointRes = banner.pointNormalRes;
                    // The image is set only when both banner.pointNormalRes and
                    // banner.pointSelectedRes are non-zero. Otherwise the point view stays empty.
                    if (pointRes != 0 && banner.pointSelectedRes != 0) {
                        pointView.setImageResource(pointRes);
                    }
                    banner.pointContainer.addView(pointView);
                }
            }
        }
        if (banner.numberIndicator != null) {
            if (banner.getRealCount() > 0 && (banner.showIndicatorOnlyOne || !banner.oneItem)) {
                banner.numberIndicator.setVisibility(View.VISIBLE);
            } else {
                banner.numberIndicator.setVisibility(View.GONE);
            }
        }
        banner.initViewPager();
        View placeholder = banner.placeholderView;
        // The placeholder is removed only when banner is its parent. An empty page list calls
        // banner.showPlaceholder() instead.
        if (placeholder != null && banner.equals(placeholder.getParent())) {
            banner.removeView(banner.placeholderView);
            banner.placeholderView = null;
        }
        if (!array.isEmpty()) {
            View placeholder2 = banner.placeholderView;
            if (placeholder2 != null && banner.equals(placeholder2.getParent())) {
                banner.removeView(banner.placeholderView);
                banner.placeholderView = null;
            }
        } else {
            banner.showPlaceholder();
        }

        banner.bannerAdapter = new androidx.core.view.inputmethod.ListenerDispatcher(this, 21);
        banner.onPageChangeListener = new BannerPageChangeListener(this);

        bannerContainer.setOnClickListener(new MultiClickListener(this, 2));

        // Page 0 is marked as shown here. onDetached then makes the multi-image
        // banner.startAutoPlay() call.
        exposeItem(0);
        onDetached();
    }

    public final void exposeItem(int position) {
        if (!initialized) {
            return;
        }
        if (CommonUtils.isInvalidIndex(position, imageList)) {
            return;
        }
        currentBean = (ImageAssInfoBto) imageList.get(position);
        if (currentBean == null) {
            return;
        }

        // Each bean is marked shown once, and later calls for it change nothing.
        if (!currentBean.getHasShown()) {
            currentBean.setHasShown(true);
        }
    }
}
