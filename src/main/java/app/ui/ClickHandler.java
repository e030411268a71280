/*
 * Click listener for a ClassificationMoreView. Both kinds call loadData, which sends only while
 * requestEnabled is true and shows the no-network state when offline.
 */
package app.ui;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final ClassificationMoreView owner;

    public ClickHandler(ClassificationMoreView classificationMoreView, int kind) {
        this.kind = kind;
        this.owner = classificationMoreView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.loadData();
                return;
            default:
                this.owner.loadData();
                return;
        }
    }
}
