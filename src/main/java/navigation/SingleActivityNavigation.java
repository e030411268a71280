package navigation;

import java.util.List;

/**
 * The navigation of a stack whose first record is a single activity; mode tells how it was opened.
 */
public final class SingleActivityNavigation implements Navigation {

    public final List records;

    public final int mode;

    public SingleActivityNavigation(List records, int mode) {
        this.records = records;
        this.mode = mode;
    }

    @Override
    public List getRecords() {
        return records;
    }
}
