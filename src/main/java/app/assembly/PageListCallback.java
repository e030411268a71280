/*
 * Applies a page-assembly list response to a PageAssemblyView, and the constructor's kind picks
 * one of two handlers. Kind 0 appends a further page of assemblies to the existing adapter. Any
 * other kind loads the first page: it replaces the adapter's data, attaches the adapter to the
 * RecyclerView and sets the view's display state. Both handlers compare the response's assIndex
 * with the view's assemblyIndex to decide when paging stops, and at that point they set noMoreData
 * and show the footer. Both skip all list work when the activity is null or finishing, and both
 * catch any Exception, which is then only logged.
 */
package app.assembly;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.utils.DeviceUtils;
import com.talvono.appstore.network.response.GetPageAssemblyListResp;
import com.google.gson.Gson;

import app.account.GoogleAccountManager;
import app.callback.UnaryCallback;
import logging.Logger;
import app.network.NetworkState;

import java.util.ArrayList;
import java.util.HashMap;

public final class PageListCallback implements UnaryCallback {
    public final int kind;
    public final PageAssemblyView view;

    @Override // app.callback.UnaryCallback
    public final Object invoke(Object obj) {
        PageAssemblyView pageAssemblyView = this.view;
        int i = this.kind;
        GetPageAssemblyListResp getPageAssemblyListResp = (GetPageAssemblyListResp) obj;
        switch (i) {
            case 0: {
                // needsRetry is set before any check, so it becomes true even when the activity is
                // gone or the response is rejected.
                pageAssemblyView.needsRetry = true;
                pageAssemblyView.getClass();
                try {
                    Activity activity = pageAssemblyView.activity;
                    if (activity != null && !activity.isFinishing()) {
                        if (getPageAssemblyListResp == null) {
                            Logger.warn("OnLoadPageAssListSuccess resp = null");
                        } else if (getPageAssemblyListResp.getAssIndex().intValue() == 0) {
                            Logger.warn("OnLoadPageAssListSuccess assIndex = 0");
                        } else if (getPageAssemblyListResp.getAssIndex().intValue() == -1 || getPageAssemblyListResp.getAssIndex().intValue() > pageAssemblyView.assemblyIndex) {
                            // -1 marks the last page: it is appended, then paging is closed.
                            if (getPageAssemblyListResp.getAssIndex().intValue() == -1) {
                                pageAssemblyView.noMoreData = true;
                                pageAssemblyView.getAssemblyAdapter().setFooterVisible(true);
                            }
                            // The stored value must be compared before this overwrite, so the next
                            // accepted page needs an index above this one.
                            pageAssemblyView.assemblyIndex = getPageAssemblyListResp.getAssIndex();
                            ArrayList newList = pageAssemblyView.convertAssemblies(getPageAssemblyListResp.getAssList());
                            if (newList != null && !newList.isEmpty()) {
                                View focusedView;
                                // With focus navigation, the focused view is captured before
                                // notifyDataSetChanged rebinds the rows. It is then handed to a
                                // task posted on the RecyclerView, which runs after the current
                                // message has finished.
                                if (DeviceUtils.INSTANCE.hasFocusNavigation(pageAssemblyView.activity)) {
                                    focusedView = pageAssemblyView.activity.getWindow().getDecorView().findFocus();
                                } else {
                                    focusedView = null;
                                }
                                pageAssemblyView.getAssemblyAdapter().appendData(newList);
                                pageAssemblyView.getAssemblyAdapter().notifyDataSetChanged();
                                if (focusedView != null) {
                                    pageAssemblyView.recyclerView.post(new androidx.activity.PostedTask(focusedView, 11));
                                }
                            } else {
                                Logger.warn("OnLoadPageAssListSuccess convertData newList= null");
                                // An empty converted page changes something only while the footer
                                // is shown. The view at the last adapter position is looked up,
                                // and if it is laid out, the list scrolls up by its height plus
                                // its vertical margins.
                                if (pageAssemblyView.getAssemblyAdapter().showFooter) {
                                    View lastView = pageAssemblyView.recyclerView.getLayoutManager().findViewByPosition(pageAssemblyView.getAssemblyAdapter().getItemCount() - 1);
                                    if (lastView != null) {
                                        int height = lastView.getHeight();
                                        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) lastView.getLayoutParams();
                                        // For example, a last view 120 pixels high with top margin
                                        // 8 and bottom margin 16 gives an offset of 144, so the
                                        // list is scrolled by -144.
                                        int offset = layoutParams != null
                                                ? height + (layoutParams.topMargin + layoutParams.bottomMargin)
                                                : height;
                                        // scroll the last item back out of sight
                                        pageAssemblyView.recyclerView.scrollBy(0, -offset);
                                        // Paging is closed only when that view is laid out. If it
                                        // is not, or if the footer is hidden, an empty page leaves
                                        // noMoreData unchanged.
                                        pageAssemblyView.noMoreData = true;
                                        pageAssemblyView.getAssemblyAdapter().setFooterVisible(true);
                                    }
                                }
                            }
                        } else {
                            Logger.warn("OnLoadPageAssListSuccess assIndex = " + getPageAssemblyListResp.getAssIndex());
                            pageAssemblyView.noMoreData = true;
                            pageAssemblyView.getAssemblyAdapter().setFooterVisible(true);
                        }
                    }
                } catch (Exception e) {
                    Logger.warn("OnLoadPageAssListSuccess Exception = " + e.getMessage());
                }
                return null;
            }
            default: {
                // The first-page handler also sets needsRetry up front. Unlike the append handler,
                // it sets state 3 for a null response.
                pageAssemblyView.needsRetry = true;
                try {
                    Activity activity = pageAssemblyView.activity;
                    if (activity != null && !activity.isFinishing()) {
                        if (getPageAssemblyListResp == null) {
                            Logger.warn("OnLoadFirstPageAssListSuccess resp = null");
                            pageAssemblyView.showState(3);
                        } else {
                            if (pageAssemblyView.assemblyIndex == 1) {
                                HashMap map = new HashMap();
                                map.put("page_id", String.valueOf(getPageAssemblyListResp.getPageId()));
                                map.put("title", pageAssemblyView.pageTitle);
                                map.put("scene", new Gson().toJson((ArrayList) pageAssemblyView.data));
                            }
                            // On the first page, an assIndex of -1 or one equal to the current
                            // assemblyIndex means nothing lies beyond this page. For example, with
                            // assemblyIndex 1, an assIndex of 1 or -1 closes paging and 2 leaves
                            // it open.
                            if (getPageAssemblyListResp.getAssIndex().intValue() == -1 || getPageAssemblyListResp.getAssIndex().intValue() == pageAssemblyView.assemblyIndex) {
                                Logger.warn("OnLoadFirstPageAssListSuccess addIndex = " + getPageAssemblyListResp.getAssIndex());
                                pageAssemblyView.noMoreData = true;
                                pageAssemblyView.getAssemblyAdapter().setFooterVisible(true);
                            }
                            // The check above must run before this overwrite. Afterwards assIndex
                            // would always equal assemblyIndex, and paging would close on every
                            // first page.
                            pageAssemblyView.assemblyIndex = getPageAssemblyListResp.getAssIndex();
                            pageAssemblyView.setStartIndex(getPageAssemblyListResp.getStart());
                            ArrayList newList = pageAssemblyView.convertAssemblies(getPageAssemblyListResp.getAssList());
                            BaseRecyclerAdapter adapter = pageAssemblyView.getAssemblyAdapter();
                            // The converted list, possibly null or empty, replaces the adapter's
                            // data outright rather than being appended. setAdapter then attaches
                            // the adapter.
                            adapter.dataList = newList;
                            pageAssemblyView.recyclerView.setAdapter(adapter);
                            if (newList != null && !newList.isEmpty()) {
                                pageAssemblyView.showState(0);
                            } else {
                                Logger.warn("OnLoadFirstPageAssListSuccess convertData newList= null");
                                pageAssemblyView.showState(3);
                            }
                            // Runs only while NetworkState.launchReported is false and then sets
                            // it. Because the field is static, the time elapsed since
                            // NetworkState.launchTime is computed on the first such load in the
                            // process only.
                            if (!NetworkState.launchReported) {
                                String userId = GoogleAccountManager.openId;
                                String loginState = GoogleAccountManager.isLoggedIn() ? "login" : "logout";
                                String elapsed = String.valueOf(System.currentTimeMillis() - NetworkState.launchTime);
                                HashMap map = new HashMap();
                                map.put("time", elapsed);
                                map.put("loginState", loginState);
                                NetworkState.launchReported = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Unlike the append handler, an exception here also sets state 3.
                    Logger.warn("OnLoadFirstPageAssListSuccess Exception = " + e.getMessage());
                    pageAssemblyView.showState(3);
                }
                return null;
            }
        }
    }

    public PageListCallback(PageAssemblyView pageAssemblyView, int i) {
        this.kind = i;
        this.view = pageAssemblyView;
    }
}
