/*
 * Shows a list of image URLs in a full-screen dialog with no dimming, opening at a chosen image.
 * The caller passes "image_urls" and "current_index". onCreateView clamps the index and makes a
 * GalleryInnerFragment the middle page of a three-page vertical pager, with TransparentFragment
 * pages on either side. The inner fragment pages horizontally through a GalleryAdapter, which
 * loads each URL with Glide into a BitmapImageTarget, and it attaches an indicator navigator. show
 * and dismiss swallow exceptions. Both onDestroyView methods detach views and drop references
 * before calling super.
 */
package com.talvono.appstore.appdetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talvono.appstore.R;
import com.talvono.appstore.corelib.widgets.ScaleImageView;
import com.talvono.appstore.corelib.widgets.VerticalViewPager;

import app.indicator.PagerIndicatorListener;
import app.indicator.SelectionTracker;
import app.listener.MultiClickListener;

import ui.UpdateTipsHelper;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.jetbrains.annotations.NotNull;

public class ImageDetailFragment extends DialogFragment {

    /**
     * Replaced by the argument list in onCreateView; it becomes null if the arguments carry no
     * list.
     */
    public ArrayList imageUrls = new ArrayList<>();
    /**
     * Any value at or past the list size resets to 0: with four URLs, an index of 7 becomes 0.
     */
    public int currentIndex;
    public View rootView;

    /**
     * Set in onCreateView. Until then it is null, and dismiss does nothing.
     */
    public FragmentActivity activity;
    public VerticalViewPager viewPager;

    /**
     * The outer fragment creates this only with a non-empty list and an index already clamped into
     * range.
     */
    public static class GalleryInnerFragment extends Fragment {

        public View rootView;
        public GalleryAdapter adapter;
        public ViewPager viewPager;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            rootView = inflater.inflate(2131558477, container, false);
            Bundle bundle = getArguments();
            Context context = getActivity() == null ? getContext() : getActivity();
            viewPager = rootView.findViewById(R.id.gallery_view_pager);
            MagicIndicator customIndicator = rootView.findViewById(R.id.indicator_view_pager);
            // Without arguments, no adapter is set and the page stays empty.
            if (bundle != null) {
                int currentIndex = bundle.getInt("current_index");
                ArrayList<String> imageUrls = bundle.getStringArrayList("image_urls");
                adapter = new GalleryAdapter();
                // The fields are assigned directly and must be in place before setAdapter, because
                // the pager reads getCount from the adapter as soon as it has one.
                adapter.imageUrls = imageUrls;
                adapter.context = context;
                viewPager.setAdapter(adapter);
                viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
                if (context != null) {
                    UpdateTipsHelper noCenterHorizontalTutorialIndicator = new UpdateTipsHelper(context);
                    noCenterHorizontalTutorialIndicator.backgroundNormalColor = Color.LTGRAY;
                    noCenterHorizontalTutorialIndicator.backgroundSelectColor = Color.GRAY;
                    noCenterHorizontalTutorialIndicator.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    noCenterHorizontalTutorialIndicator.list = new ArrayList<>();
                    noCenterHorizontalTutorialIndicator.textWaves = new SparseArray<>();
                    noCenterHorizontalTutorialIndicator.ifTextWave = true;
                    SelectionTracker selectionTracker = new SelectionTracker();
                    noCenterHorizontalTutorialIndicator.tracker = selectionTracker;
                    noCenterHorizontalTutorialIndicator.interpolator = new LinearInterpolator();
                    noCenterHorizontalTutorialIndicator.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                    // Sizes are given in dp and converted to pixels for this display: 2dp padding,
                    // 3dp radius and 6dp click radius.
                    noCenterHorizontalTutorialIndicator.circlePadding = com.bumptech.glide.AppHelper.dpToPx(context, 2.0);
                    noCenterHorizontalTutorialIndicator.radius = com.bumptech.glide.AppHelper.dpToPx(context, 3.0);
                    noCenterHorizontalTutorialIndicator.clickRadius = com.bumptech.glide.AppHelper.dpToPx(context, 6.0);
                    selectionTracker.listener = noCenterHorizontalTutorialIndicator;
                    selectionTracker.touching = true;
                    // The assignment inside the call sets indicatorCount and resets the tracker to
                    // the same value; five URLs give both a count of five.
                    selectionTracker.resetWithCount(noCenterHorizontalTutorialIndicator.indicatorCount = imageUrls.size());
                    // Resource colors replace the gray defaults set above, with an invalidate
                    // after each so the navigator redraws.
                    noCenterHorizontalTutorialIndicator.backgroundNormalColor = context.getResources().getColor(2131100377);
                    noCenterHorizontalTutorialIndicator.invalidate();
                    noCenterHorizontalTutorialIndicator.backgroundSelectColor = context.getResources().getColor(2131100360);
                    noCenterHorizontalTutorialIndicator.invalidate();
                    androidx.core.view.inputmethod.ListenerDispatcher tutorialIndicatorClickListener = new androidx.core.view.inputmethod.ListenerDispatcher(this, 25);
                    if (!noCenterHorizontalTutorialIndicator.ifBindClickListener) {
                        noCenterHorizontalTutorialIndicator.ifBindClickListener = true;
                    }
                    noCenterHorizontalTutorialIndicator.clickListener = tutorialIndicatorClickListener;
                    customIndicator.setNavigator(noCenterHorizontalTutorialIndicator);
                    viewPager.addOnPageChangeListener(new PagerIndicatorListener(customIndicator));
                }
                // A limit equal to the image count keeps every page alive once created, so swiping
                // back doesn't reload an image.
                viewPager.setOffscreenPageLimit(imageUrls.size());
                // Called after setAdapter so the pager opens at the requested image.
                viewPager.setCurrentItem(currentIndex);
            }
            return rootView;
        }

        @Override
        public void onDestroyView() {
            // Any exception is swallowed so that super.onDestroyView is still reached.
            try {
                if (adapter != null) {
                    try {
                        // currentView holds only the most recently instantiated page;
                        // removeAllViews on the pager below clears the others.
                        if (adapter.currentView != null) {
                            ViewGroup parent = (ViewGroup) adapter.currentView.getParent();
                            if (parent != null) {
                                parent.removeView(adapter.currentView);
                            }
                        }
                        adapter.context = null;
                    } catch (Exception ignore) {
                    }
                    adapter = null;
                }
                if (viewPager != null) {
                    viewPager.clearOnPageChangeListeners();
                    viewPager.removeAllViews();
                    ViewGroup parent = (ViewGroup) viewPager.getParent();
                    if (parent != null) {
                        parent.removeView(viewPager);
                    }
                    viewPager = null;
                }
                if (rootView != null) {
                    ViewGroup parent = (ViewGroup) rootView.getParent();
                    if (parent != null) {
                        parent.removeView(rootView);
                    }
                }
            } catch (Exception ignore) {
            }
            super.onDestroyView();
        }
    }

    /**
     * A null imageUrls gives a count of 0.
     */
    public static class GalleryAdapter extends PagerAdapter {

        public View currentView;
        public ArrayList imageUrls;
        public Context context;
        public BitmapImageTarget imageTarget;

        @NotNull
        @Override
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            // currentView and imageTarget are overwritten for each new page, so they always hold
            // the latest one.
            currentView = LayoutInflater.from(context).inflate(2131558476, container, false);
            ScaleImageView imageView = currentView.findViewById(R.id.gallery_image);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The view starts at full screen size; BitmapImageTarget resizes it when the bitmap
            // arrives.
            layoutParams.width = context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
            imageView.setLayoutParams(layoutParams);
            String imageUrl = (String) imageUrls.get(position);
            imageTarget = new BitmapImageTarget(imageView);
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().placeholder(2131230999).load(imageUrl);
            requestBuilder.into(imageTarget);
            // The page must be added to the container here. The same view is returned as the key,
            // and isViewFromObject compares it by identity.
            container.addView(currentView);
            return currentView;
        }

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // On notifyDataSetChanged, every page is destroyed and recreated instead of reused.
            return POSITION_NONE;
        }
    }

    /**
     * Empty page placed at positions 0 and 2 of the outer pager.
     */
    public static class TransparentFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            Context context = getContext() == null ? getActivity() : getContext();
            View transparentView = new View(context);
            transparentView.setBackgroundColor(Color.TRANSPARENT);
            return transparentView;
        }
    }

    /**
     * Exceptions such as showing after the host's state is saved are swallowed, so the dialog may
     * silently not appear.
     */
    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        try {
            super.show(fragmentManager, tag);
        } catch (Exception ignore) {
        }
    }

    /**
     * Does nothing once the manager is destroyed. Otherwise it removes any fragment registered
     * under this class's name, then shows this one under the same tag.
     */
    public final void showSafely(FragmentManager fragmentManager) {
        if (fragmentManager.isDestroyed()) {
            return;
        }
        String tag = getClass().getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment).commitAllowingStateLoss();
        }
        show(fragmentManager, tag);
    }

    /**
     * Dismisses only while the captured activity exists and isn't finishing; calls made before
     * onCreateView are ignored.
     */
    @Override
    public final void dismiss() {
        try {
            if (activity != null && !activity.isFinishing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 2131951931);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, which is why it comes first
        // here.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        getDialog().setCanceledOnTouchOutside(false);
        rootView = inflater.inflate(2131558469, container, false);
        activity = getActivity();
        View view = rootView;
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentIndex = bundle.getInt("current_index");
            imageUrls = bundle.getStringArrayList("image_urls");
            // A null or empty list leaves only the bare layout.
            if (imageUrls != null && imageUrls.size() != 0) {
                if (currentIndex >= imageUrls.size()) {
                    currentIndex = 0;
                }
                viewPager = view.findViewById(R.id.viewpager);
                view.findViewById(R.id.close).setOnClickListener(new MultiClickListener(this, 3));
                GalleryInnerFragment fragment = new GalleryInnerFragment();
                Bundle fragmentArgs = new Bundle();
                fragmentArgs.putStringArrayList("image_urls", imageUrls);
                fragmentArgs.putInt("current_index", currentIndex);
                fragment.setArguments(fragmentArgs);
                // Pages live in the child fragment manager, so they are torn down with this
                // dialog.
                ImagePagerAdapter adapter = new ImagePagerAdapter(getChildFragmentManager(), fragment);
                viewPager.setAdapter(adapter);
                // Open on the gallery page, between the two transparent pages
                viewPager.populatePending = false;
                // Passing !firstLayout animates the move to page 1 only if the pager has already
                // been laid out.
                viewPager.setCurrentItemInternal(1, !viewPager.firstLayout, false, 0);
                // With three pages and a limit of 3, every page stays instantiated. populate
                // rebuilds the pages for the new limit and is skipped when the limit is already 3.
                if (viewPager.offscreenPageLimit != 3) {
                    viewPager.offscreenPageLimit = 3;
                    viewPager.populate();
                }
                // Assigned only after the move to page 1.
                viewPager.pageChangeListener = new app.detail.ImagePageChangeListener(this, view);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        try {
            if (viewPager != null) {
                viewPager.pageChangeListener = null;
                viewPager.removeAllViews();
                viewPager = null;
            }
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
                rootView = null;
            }
        } catch (Exception ignore) {
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, when the dialog's window exists: full size, bottom gravity and no
        // dimming.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0F;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            // On API 35 and newer, the root view gets a window-insets listener built from this
            // fragment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewCompat.setOnApplyWindowInsetsListener(this.rootView, new androidx.core.view.inputmethod.ListenerDispatcher(this, 24));
            }
            // Editing the attributes object alone has no effect on the window until it is passed
            // to setAttributes.
            window.setAttributes(params);
        }
    }
}
