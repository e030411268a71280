package app.animation.keyframe;

import java.util.Collections;
import java.util.List;

import navigation.Navigation;

/**
 * The animation of a path split into x and y: each dimension runs its own animation, so this one
 * has no records of its own (its list is empty).
 */
public final class UpdateTipsHelper implements Navigation {

    public final SearchActivityCompanion xAnimation;

    public final SearchActivityCompanion yAnimation;

    public UpdateTipsHelper(SearchActivityCompanion xAnimation, SearchActivityCompanion yAnimation) {
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
    }

    @Override
    public List getRecords() {
        return Collections.emptyList();
    }
}
