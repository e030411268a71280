package app.animation.keyframe;

import java.util.List;

import navigation.Navigation;

/**
 * The animation over the keyframe records of a PathFactory; a SplitDimensionPath pairs two of
 * them, one for x and one for y.
 */
public final class SearchActivityCompanion implements Navigation {

    public final List records;

    public SearchActivityCompanion(List records) {
        this.records = records;
    }

    @Override
    public List getRecords() {
        return records;
    }
}
