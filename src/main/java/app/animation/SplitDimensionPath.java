/*
 * A BackStack built from separate PathFactory sources for the x and y dimensions. createNavigation
 * builds one navigation from each source and joins the two in an UpdateTipsHelper.
 */
package app.animation;

import navigation.Navigation;
import app.animation.keyframe.SearchActivityCompanion;
import app.animation.keyframe.UpdateTipsHelper;

import java.util.List;

/**
 * 按 x、y 两个维度拆分的路径值
 */
public final class SplitDimensionPath implements BackStack {

    public final PathFactory xSource;
    public final PathFactory ySource;

    public SplitDimensionPath(PathFactory xNavigation, PathFactory yNavigation) {
        this.xSource = xNavigation;
        this.ySource = yNavigation;
    }

    @Override
    public Navigation createNavigation() {
        // These casts hold because PathFactory.createNavigation always returns a
        // SearchActivityCompanion.
        return new UpdateTipsHelper(
                (SearchActivityCompanion) xSource.createNavigation(),
                (SearchActivityCompanion) ySource.createNavigation()
        );
    }

    @Override
    public List getActivities() {
        // The split value has no single list of its own, so this call always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isSingleActivity() {
        // Single only when both sides are single; for example, a one-record single x list with an
        // empty y list gives true.
        return xSource.isSingleActivity() && ySource.isSingleActivity();
    }
}
