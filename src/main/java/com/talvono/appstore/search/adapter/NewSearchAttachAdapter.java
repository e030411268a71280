/*
 * Adapter that shows items3, a list of KeyWordInfoBto, inside SearchActivity. A row is an app card
 * only in the first three positions and only when its item carries an app; all other rows show the
 * keyword, with the typed text highlighted. Each bound row gets its own scene list, built from the
 * inherited exposeList plus a title entry and an app entry. The click listener and the expose and
 * hide callbacks share that list, so their reports carry the same context. The activity, keyword
 * and items3 fields must be set before binding.
 */
package com.talvono.appstore.search.adapter;

import android.support.v4.media.SmallHelpers;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import click.SearchEntryClickListener;

import app.download5.AppDownloadClickListener;

import app.format.UnitFormatter;

import app.image.UrlImageLoader;

import app.search.SearchItemClickListener;

import app.search2.AppExposeTask;
import app.search2.SearchExposeTask;
import app.search2.SearchViewHolder;

import com.talvono.appstore.corelib.BaseExposeAdapter;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.CornerIconInfoBto;
import com.talvono.appstore.network.data.KeyWordInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.search.SearchActivity;
import com.talvono.appstore.search.holder.NotFoundStyleHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

public class NewSearchAttachAdapter extends BaseExposeAdapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, read colors and strings and load images, so it must be non-null before
     * any row is created or bound.
     */
    public SearchActivity activity;
    public ArrayList items3;
    /**
     * Typed query text; it is highlighted inside keyword rows and stored as the extra of both
     * appended scene entries.
     */
    public String keyword;
    public SearchItemClickListener listener;
    public WeakReference weakContext;
    /**
     * Holds the views of a keyword row; onCreateViewHolder assigns the fields, not this
     * constructor.
     */
    public class AssociateWordViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ExposeLayout exposeLayout;
        public View divider;
        public TextView keywordView;

        public AssociateWordViewHolder(View view) {
            super(view);
        }
    }

    public NewSearchAttachAdapter(ArrayList list) {
        super(list);
    }

    /**
     * Copies exposeList instead of appending to it, so the inherited list is left untouched and
     * each row gets its own list. The copy ends with a title entry tagged title_2 and an app entry
     * tagged app_1 whose index is the row position; both carry the keyword, so for position 4 the
     * last entry has scene index 4.
     */
    public final ArrayList buildSceneInfoList(int index) {
        ArrayList list = new ArrayList<>(exposeList);
        SceneInfo titleBean = SmallHelpers.sceneInfo(0, -1, "预搜索", "-1", "title_2");
        titleBean.setSceneExtra(keyword);
        list.add(titleBean);
        SceneInfo appBean = new SceneInfo(0);
        appBean.setScene("APP");
        appBean.setSceneId("-1");
        appBean.setSceneIndex(index);
        appBean.setSceneType("app_1");
        appBean.setSceneExtra(keyword);
        list.add(appBean);
        return list;
    }

    @Override
    public final int getItemCount() {
        return items3 == null ? 0 : items3.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions 3 and beyond are always keyword rows, whatever they contain.
        if (position != 0 && position != 1 && position != 2) {
            return 0;
        }
        // Within the first three slots, type 1 needs an attached app; without one the row falls
        // back to type 0.
        return ((KeyWordInfoBto) items3.get(position)).getAppInfoBto() != null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AssociateWordViewHolder) {
            AssociateWordViewHolder holder = (AssociateWordViewHolder) viewHolder;
            KeyWordInfoBto infoBto = (KeyWordInfoBto) items3.get(position);
            // An empty key hides the whole row instead of showing a blank line, and binding then
            // attaches no listeners or callbacks.
            if (!TextUtils.isEmpty(infoBto.getKey())) {
                holder.container.setVisibility(View.VISIBLE);
                String keyWord = infoBto.getKey();
                TextView keyWordView = holder.keywordView;
                try {
                    // Highlight the typed keyword inside the suggested word
                    if (keyWord.contains(keyword)) {
                        // Only the first match is colored: for key "weather app" and keyword
                        // "app", indexOf gives 8 and the span covers characters 8 to 11.
                        int indexOf = keyWord.indexOf(keyword);
                        SpannableString spannableString = new SpannableString(keyWord);
                        int color = activity.getResources().getColor(2131100371);
                        ForegroundColorSpan span = new ForegroundColorSpan(color);
                        spannableString.setSpan(span, indexOf, indexOf + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        keyWordView.setText(spannableString);
                    } else {
                        keyWordView.setText(keyWord);
                    }
                } catch (Exception e) {
                    // Any failure, for example contains throwing on a null keyword, falls back to
                    // the plain text.
                    keyWordView.setText(keyWord);
                }
                // The last row drops its divider so the list does not end on a line.
                if (position == items3.size() - 1) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
                ArrayList sceneInfoList = buildSceneInfoList(position);
                // The last argument is 1 for keyword rows and 2 for app rows; the listener gets
                // the same scene list as the expose callbacks.
                holder.container.setOnClickListener(new SearchEntryClickListener(this, infoBto, position, sceneInfoList, 1));
                // Argument 0 builds the callback for when the row is shown and 1 the one for when
                // it hides, matching the layout fields they are stored in.
                SearchExposeTask exposeTask = new SearchExposeTask(this, infoBto, sceneInfoList, 0);
                SearchExposeTask hideTask = new SearchExposeTask(this, infoBto, sceneInfoList, 1);
                holder.exposeLayout.exposeCallback = exposeTask;
                holder.exposeLayout.hideCallback = hideTask;
            } else {
                holder.container.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof SearchViewHolder) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) viewHolder;
            AppInfoBto appInfoBto = ((KeyWordInfoBto) items3.get(position)).getAppInfoBto();
            searchViewHolder.titleText.setText(appInfoBto.getName());
            // The brief description is parsed as HTML, so tags in it are rendered rather than
            // shown as text.
            Spanned fromHtml = Html.fromHtml(appInfoBto.getBriefDesc());
            searchViewHolder.descText.setText(fromHtml);
            BigDecimal bigDecimal = UnitFormatter.KIBI;
            // A space and a localized string resource follow the formatted download count in the
            // tag text.
            String str = " " + activity.getResources().getString(2131886448);
            String downloadText = UnitFormatter.formatCount(appInfoBto.getDownTimes()) + str;
            searchViewHolder.tagText.setText(downloadText);
            // A size string of exactly "0 B" is shown as empty instead of as a zero size.
            String fileSize = TextUtils.equals(appInfoBto.getFileSizeString(), "0 B") ? "" : appInfoBto.getFileSizeString();
            searchViewHolder.sizeText.setText(fileSize);
            CornerIconInfoBto markInfo = appInfoBto.getCornerMarkInfo();
            // The corner badge is loaded only when the app has corner mark info.
            if (markInfo != null) {
                UrlImageLoader loader = UrlImageLoader.getInstance();
                String url = markInfo.getCornerUrl();
                int[] empty = new int[0];
                loader.loadImage(activity, searchViewHolder.badgeImage, url, 0, 0, 0, empty);
            }
            UrlImageLoader.getInstance().load(activity, searchViewHolder.iconImage, appInfoBto.getImgUrl());
            ArrayList sceneInfoList2 = buildSceneInfoList(position);
            String pkgName = appInfoBto.getPackageName();
            Long code = appInfoBto.getVersionCode();
            DownLoadProgressButton progressButton = searchViewHolder.downloadButton;
            // Each bind refreshes the button status from the app's package name and version code.
            progressButton.updateStatus(pkgName, code, null);
            AppDownloadClickListener listener = new AppDownloadClickListener(activity, appInfoBto, weakContext, sceneInfoList2);
            listener.downloadListener = new androidx.core.view.inputmethod.ListenerDispatcher(this, 16);
            progressButton.setOnClickListener(listener);
            searchViewHolder.rootLayout.setOnClickListener(new SearchEntryClickListener(this, appInfoBto, position, sceneInfoList2, 2));
            // Position 2 is the last slot that can hold an app card, so its divider is hidden
            // there.
            searchViewHolder.divider.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            AppExposeTask exposeTask = new AppExposeTask(this, appInfoBto, sceneInfoList2, 0);
            AppExposeTask hideTask = new AppExposeTask(this, appInfoBto, sceneInfoList2, 1);
            searchViewHolder.exposeLayout.exposeCallback = exposeTask;
            searchViewHolder.exposeLayout.hideCallback = hideTask;
        }
        // The last row gets a 24 dp bottom margin and every other row is reset to 0; the reset is
        // needed because recycled views keep the margin from earlier binds.
        if (position == items3.size() - 1) {
            ((ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams()).bottomMargin = CommonUtils.dpToPx(24.0f);
        } else {
            ((ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams()).bottomMargin = 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 inflates the keyword layout and looks up its views once here, so each bind can
        // reuse them.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(activity).inflate(2131558672, viewGroup, false);
            viewHolder = new AssociateWordViewHolder(inflate);
            AssociateWordViewHolder holder = (AssociateWordViewHolder) viewHolder;
            holder.container = (RelativeLayout) inflate.findViewById(2131362414);
            holder.keywordView = (TextView) inflate.findViewById(2131362901);
            holder.divider = inflate.findViewById(2131362648);
            holder.exposeLayout = (ExposeLayout) inflate.findViewById(2131362052);
        } else if (viewType == 1) {
            View inflate = LayoutInflater.from(activity).inflate(2131558619, viewGroup, false);
            viewHolder = new SearchViewHolder(inflate);
        } else {
            // Any other type gets a LinearLayout built in code and wrapped in NotFoundStyleHolder.
            LinearLayout linearLayout = new LinearLayout(activity);
            viewHolder = new NotFoundStyleHolder(linearLayout);
        }
        return viewHolder;
    }
}
