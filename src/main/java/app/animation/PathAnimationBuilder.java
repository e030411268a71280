package app.animation;

import app.animation.content.AnimationContent;
import app.animation.layer.AnimationLayer;
import app.animation.model.ContentFactory;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import com.talvono.appstore.corelib.utils.ActivityStack;

/**
 * 图层动画
 */
public final class PathAnimationBuilder implements ContentFactory {

    public final ActivityStack activityStack;
    public final BackStack pathSource;
    public final ShapeFactory xSource;
    public final PathFactory xTarget;
    public final ShapeFactory ySource;
    public final PathFactory yTarget;
    public final PathFactory widthSource;
    public final PathFactory heightSource;
    public final PathFactory cornerRadiusSource;

    /**
     * Parameter names do not match the fields: xFactory goes to xSource, xSource to xTarget,
     * yFactory to ySource and yFactoryTarget to yTarget.
     */
    public PathAnimationBuilder(ActivityStack activityStack, BackStack pathSource, ShapeFactory xFactory,
                                PathFactory xSource, ShapeFactory yFactory, PathFactory yFactoryTarget,
                                PathFactory widthSource, PathFactory heightSource,
                                PathFactory cornerRadiusSource) {
        this.activityStack = activityStack;
        this.pathSource = pathSource;
        this.xSource = xFactory;
        this.xTarget = xSource;
        this.ySource = yFactory;
        this.yTarget = yFactoryTarget;
        this.widthSource = widthSource;
        this.heightSource = heightSource;
        this.cornerRadiusSource = cornerRadiusSource;
    }

    @Override
    public AnimationContent createAnimation(LottieDrawable animation, LottieComposition layer,
                                            AnimationLayer factory) {
        return null;
    }
}
