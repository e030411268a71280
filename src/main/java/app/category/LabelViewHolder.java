/*
 * Holds one list row and looks up its R.id.title text view once, when the holder is built.
 */
package app.category;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public LabelViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }
}
