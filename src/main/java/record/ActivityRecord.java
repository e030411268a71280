package record;

/**
 * One record of ActivityStack's list: an activity, and whether it stands alone (single).
 */
public class ActivityRecord {

    public final boolean single;

    public ActivityRecord(boolean single) {
        this.single = single;
    }

    public boolean isSingle() {
        return single;
    }
}
