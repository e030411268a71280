package navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation of a stack of several activity records.
 */
public final class MultiActivityNavigation implements Navigation {

    public final ArrayList records;

    public MultiActivityNavigation(ArrayList records) {
        this.records = records;
    }

    @Override
    public List getRecords() {
        return records;
    }
}
