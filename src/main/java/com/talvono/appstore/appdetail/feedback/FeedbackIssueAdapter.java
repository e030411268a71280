/*
 * Lists feedback issues in a RecyclerView, with one row per FeedbackIssueBto showing its content
 * text and a checkbox. The issues list is assigned from outside, and rows are inflated from the
 * item layout using the owning activity as context.
 */
package com.talvono.appstore.appdetail.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.network.data.FeedbackIssueBto;

import java.util.List;

public class FeedbackIssueAdapter extends RecyclerView.Adapter<FeedbackIssueAdapter.FeedbackIssueHolder> {

    public final OneKeyFeedbackActivity activity;

    public List<FeedbackIssueBto> issues;

    public FeedbackIssueAdapter(OneKeyFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows bind before issues is set.
        return null == issues ? 0 : issues.size();
    }

    public void onBindIssue(int position, FeedbackIssueBto issue, FeedbackIssueHolder holder) {
    }

    @Override
    public void onBindViewHolder(FeedbackIssueHolder holder, int position) {
        FeedbackIssueBto bto = issues.get(position);
        holder.contentText.setText(bto.getContent());
        // The box is checked when getIsSelect returns 0 and unchecked for any other value.
        boolean isSelect = bto.getIsSelect() == 0;
        holder.checkBox.setChecked(isSelect);
        onBindIssue(position, bto, holder);
        // Only the last row hides its divider. With four issues, position 3 gets GONE and
        // positions 0 to 2 keep theirs visible.
        int dividerVisibility = (position == issues.size() - 1) ? View.GONE : View.VISIBLE;
        holder.divider.setVisibility(dividerVisibility);
    }

    @Override
    public FeedbackIssueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.zy_item_feedback_issue, parent, false);
        return new FeedbackIssueHolder(itemView);
    }

    /**
     * Holds the row's views, looked up once when the holder is created and reused on every rebind.
     */
    public static class FeedbackIssueHolder extends RecyclerView.ViewHolder {

        public final TextView contentText;
        public final CheckBox checkBox;
        public final RelativeLayout rootLayout;
        public final View divider;

        public FeedbackIssueHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.item_feedback_issue);
            checkBox = itemView.findViewById(R.id.item_feedback_checkbox);
            rootLayout = itemView.findViewById(R.id.item_feedback_issue_root);
            divider = itemView.findViewById(R.id.view_line);
        }
    }
}
