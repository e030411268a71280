package app.animation;

import java.util.List;

import navigation.Navigation;

/**
 * A stack of activity records that can hand out a navigation over them (ActivityStack).
 */
public interface BackStack {

    Navigation createNavigation();

    List getActivities();

    boolean isSingleActivity();
}
