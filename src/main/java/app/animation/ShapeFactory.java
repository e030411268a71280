/*
 * A ValueHolder over a List of shapes, always built with base type 0 so toString prints the list,
 * whose kind field picks the Navigation that createNavigation builds over that list.
 */
package app.animation;

import app.animation.keyframe.ListNavigation;
import app.animation.keyframe.LocaleUtils;
import navigation.Navigation;
import navigation.SingleActivityNavigation;

import java.util.List;

/**
 * 动画工厂，按 kind 选择创建的动画
 */
public final class ShapeFactory extends ValueHolder {

    public final int kind;

    public ShapeFactory(List shapes, int kind) {
        super(shapes, 0);
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Navigation createNavigation() {

        // kind picks both the class and its int argument: 0 and 2 give ListNavigation with 0 and
        // 1; 1, 3 and 4 give SingleActivityNavigation with 0, 1 and 2; 5 gives LocaleUtils; any
        // other value, such as -1 or 6, falls to ListNavigation with 2.
        switch (kind) {
            case 0:
                return new ListNavigation((List) data, 0);
            case 1:
                return new SingleActivityNavigation((List) data, 0);
            case 2:
                return new ListNavigation((List) data, 1);
            case 3:
                return new SingleActivityNavigation((List) data, 1);
            case 4:
                return new SingleActivityNavigation((List) data, 2);
            case 5:
                return new LocaleUtils((List) data);
            default:
                return new ListNavigation((List) data, 2);
        }
    }


}
