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
        if (banner == null||banner.j==null) {
            return;
        }
        try {
            int currentItem;
            // The shown page is the raw item reduced modulo banner.a(), e.g. item 13 with 6 pages
            // gives 1. An empty banner.o gives -1, which matches no position, so nothing is
            // replaced.
            if (banner.o != null && banner.o.size() != 0) {
                currentItem = banner.j.getCurrentItem() % banner.a();
            } else {
                currentItem = -1;
            }
            if (currentItem == position) {
                imageList.set(position, imageAssInfoBto);
                banner.j.getAdapter().notifyDataSetChanged();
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
            if (banner.j != null && banner.o != null && banner.o.size() != 0) {
                currentItem = banner.j.getCurrentItem() % banner.a();
            } else {
                currentItem = -1;
            }
            if (banner.j != null && banner.o != null && currentItem <= banner.a() - 1) {
                // With banner.s or banner.P set, the item is moved step by step without animation,
                // and banner.e() runs again when banner.s is set. Otherwise it jumps straight to
                // the index.
                if (banner.s || banner.P) {
                    int currentItem2 = banner.j.getCurrentItem();
                    int realCurrentItem = currentItem2 % banner.a();
                    int dur = currentItem - realCurrentItem;
                    if (dur < 0) {
                        for (int i = -1; i >= dur; i--) {
                            banner.j.setCurrentItem(currentItem2 + i, false);
                        }
                    } else if (dur > 0) {
                        for (int i = 1; i <= dur; i++) {
                            banner.j.setCurrentItem(currentItem2 + i, false);
                        }
                    }
                    if (banner.s) {
                        banner.e();
                    }
                } else {
                    banner.j.setCurrentItem(currentItem, false);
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
            // Pending posts of banner.g are removed from the view's queue on attach. Nothing is
            // posted again here.
            Runnable autoPlayTask = banner.g;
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

        // Only banners with more than one image call banner.e(). initBanner also ends by calling
        // this method.
        if (itemCount > 1) {
            banner.e();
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
        // Two images become four pages, e.g. [A, B] gives [A, B, A, B]. banner.q then reaches 3
        // views, so the padding below is skipped.
        if (array.size() == 2) {
            array.addAll(imageList);
        }

        // rebuild the page views of the banner
        banner.c0 = 1;
        // Old page views are recycled before new ones are built: banner.p when set, else banner.q.
        if (banner.j != null) {
            banner.b();
            ArrayList oldViews = banner.p;
            if (oldViews == null) {
                ViewUtils.recycleViews(banner.q);
            } else {
                ViewUtils.recycleViews(oldViews);
            }
        }
        banner.q = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // One view is inflated per page, so banner.q matches array in size.
            banner.q.add(View.inflate(banner.getContext(), 2131558617, null));
        }
        if (banner.q.isEmpty()) {
            banner.s = false;
            banner.S = false;
        }
        // With banner.s or banner.P set and fewer than 3 views, banner.p becomes a padded copy.
        // Both 1 view and 2 views grow to 3.
        if (banner.s && banner.q.size() < 3 || banner.P && banner.q.size() < 3) {
            (banner.p = new ArrayList<>(banner.q)).add(View.inflate(banner.getContext(), 2131558617, null));
            if (banner.p.size() == 2) {
                banner.p.add(View.inflate(banner.getContext(), 2131558617, null));
            }
        }
        ArrayList views = banner.q;
        if (banner.s && views.size() < 3 && banner.p == null) {
            banner.s = false;
        }
        if (!banner.W && views.size() < 3) {
            banner.S = false;
        }
        banner.o = array;
        banner.q = views;
        // banner.r is true for zero or one page. With it set, indicator points and banner.J appear
        // only if banner.L is set.
        banner.r = array.size() <= 1;

        // indicator points
        ViewGroup pointContainer = banner.i;
        if (pointContainer != null) {
            pointContainer.removeAllViews();
            if (banner.a() > 0 && (banner.L || !banner.r)) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                int marginX = banner.k;
                int marginY = banner.m;
                params.setMargins(marginX, marginY, marginX, marginY);
                for (int i = 0; i < banner.a(); i++) {
                    ImageView pointView = new ImageView(banner.getContext());
                    pointView.setLayoutParams(params);
                    int pointRes = banner.w;
                    // The image is set only when both banner.w and banner.x are non-zero.
                    // Otherwise the point view stays empty.
                    if (pointRes != 0 && banner.x != 0) {
                        pointView.setImageResource(pointRes);
                    }
                    banner.i.addView(pointView);
                }
            }
        }
        if (banner.J != null) {
            if (banner.a() > 0 && (banner.L || !banner.r)) {
                banner.J.setVisibility(View.VISIBLE);
            } else {
                banner.J.setVisibility(View.GONE);
            }
        }
        banner.b();
        View placeholder = banner.R_2;
        // The placeholder is removed only when banner is its parent. An empty page list calls
        // banner.d() instead.
        if (placeholder != null && banner.equals(placeholder.getParent())) {
            banner.removeView(banner.R_2);
            banner.R_2 = null;
        }
        if (!array.isEmpty()) {
            View placeholder2 = banner.R_2;
            if (placeholder2 != null && banner.equals(placeholder2.getParent())) {
                banner.removeView(banner.R_2);
                banner.R_2 = null;
            }
        } else {
            banner.d();
        }

        banner.G = new androidx.core.view.inputmethod.ListenerDispatcher(this, 21);
        banner.e = new BannerPageChangeListener(this);

        bannerContainer.setOnClickListener(new MultiClickListener(this, 2));

        // Page 0 is marked as shown here. onDetached then makes the multi-image banner.e() call.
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
