package app.animation.keyframe;

import java.util.List;

import navigation.Navigation;

/**
 * The animation over a list of keyframe records (a ShapeFactory's); mode tells which kind of
 * value the records hold (0, 1 or 2, as the factory's kind selects).
 */
public final class ListNavigation implements Navigation {

    public final List records;

    public final int mode;

    public ListNavigation(List records, int mode) {
        this.records = records;
        this.mode = mode;
    }

    @Override
    public List getRecords() {
        return records;
    }
}
