/*
 * Holds the value sources for one animated shape as a Lottie ContentModel: an ActivityStack, a
 * BackStack for the path, a ShapeFactory and a PathFactory for each of x and y, and PathFactory
 * sources for width, height and corner radius. All nine fields are public and final and are set
 * once by the constructor, so other code reads them directly. toContent takes the drawable,
 * composition and layer that Lottie supplies.
 */
package app.animation;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ContentModel;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import com.talvono.appstore.corelib.utils.ActivityStack;

/**
 * 图层动画
 */
public final class PathAnimationBuilder implements ContentModel {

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
     * Parameters go to fields by position, not by name: parameter xFactory fills field xSource,
     * parameter xSource fills field xTarget, yFactory fills ySource and yFactoryTarget fills
     * yTarget.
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
    public Content toContent(LottieDrawable animation, LottieComposition layer,
                                            BaseLayer factory) {
        return null;
    }
}
