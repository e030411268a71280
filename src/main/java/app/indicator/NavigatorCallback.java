/*
 * Events a navigator view receives as tabs are selected, deselected, entered and left;
 * SelectionTracker casts its listener view to this type to deliver them.
 */
package app.indicator;

/**
 * 指示器作出反应的接口
 */
public interface NavigatorCallback {
    void onDeselected(int i, int totalCount);
    void onEnter(int enterIndex, int totalCount, float enterPercent, boolean leftToRight);
    void onLeave(int leaveIndex, int totalCount, float leavePercent, boolean leftToRight);
    void onSelected(int index, int totalCount);
}
