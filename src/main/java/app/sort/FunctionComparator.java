/*
 * Adapts a two-argument callback into a Comparator. It calls the callback on the pair and uses the
 * int value of the Number it returns as the ordering.
 */
package app.sort;

import app.callback.BinaryCallback;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final int kind;
    public final BinaryCallback function;

    public FunctionComparator(BinaryCallback binaryCallback, int kind) {
        this.kind = kind;
        this.function = binaryCallback;
    }
    
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The callback must return a Number; its sign gives the order, and values outside
                // the int range are truncated by intValue.
                return ((Number) ((SwitchFunction) this.function).invoke(obj, obj2)).intValue();
            default:
                return ((Number) ((SwitchFunction) this.function).invoke(obj, obj2)).intValue();
        }
    }
}
