/*
 * Declares callbacks for saving item states, selecting a card, scroll idle, and attach and detach.
 */
package app.card;

import android.util.SparseArray;

import com.talvono.appstore.network.data.ImageAssInfoBto;

public interface ScrollCardListener {

    void saveStates(SparseArray parcelables, int index);

    void onItemSelected(ImageAssInfoBto bto, int index);

    void onScrollIdle();

    void onAttached();

    void onDetached();
}
