package app.animation.keyframe;

import java.util.List;

import navigation.Navigation;

/**
 * The animation over the keyframe records of a ShapeFactory of kind 5.
 */
public final class LocaleUtils implements Navigation {

    public final List records;

    public LocaleUtils(List records) {
        this.records = records;
    }

    @Override
    public List getRecords() {
        return records;
    }
}
