package navigation;

import java.util.List;

/**
 * A navigation over the activity records of a back stack.
 */
public interface Navigation {

    List getRecords();
}
