/*
 * A ValueHolder whose data is a List; each createNavigation call wraps that same list in a new
 * SearchActivityCompanion.
 */
package app.animation;

import navigation.Navigation;
import app.animation.keyframe.SearchActivityCompanion;

import java.util.List;

/**
 * 动画工厂
 */
public final class PathFactory extends ValueHolder {

    public PathFactory(Object data, int type) {
        super(data, type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Navigation createNavigation() {
        return new SearchActivityCompanion((List) data);
    }
}
