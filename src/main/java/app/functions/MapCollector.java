/*
 * Uses one key-mapping function in two roles. As a two-argument consumer it files values into a
 * map under their mapped key, and as a function it builds a delayed observable that emits the
 * original input.
 */
package app.functions;

import functional.SingleFunction;
import functional.TwoArgConsumer;

import observable.DelayedObservable;
import reactive.CryptoManager;

import java.util.Map;

public final class MapCollector implements TwoArgConsumer, SingleFunction {
    /**
     * This function maps items to keys when collecting, and to the source that drives the delay
     * when applied.
     */
    public final SingleFunction keyMapper;

    public MapCollector(SingleFunction singleFunction) {
        this.keyMapper = singleFunction;
    }

    /**
     * A later value with the same key overwrites the earlier one in the map.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        ((Map) obj).put(keyMapper.apply(obj2), obj2);
    }

    @Override
    public Object apply(Object obj) {
        Object it = keyMapper.apply(obj);
        Preconditions.requireNonNull(it, "The itemDelay returned a null ObservableSource");
        // The CallableAdapter of kind 0 maps every emission back to the original item.
        // defaultIfEmpty then emits the item even if the delayed source produces nothing.
        return new DelayedObservable((CryptoManager) it, 1L, 2).map(new CallableAdapter(obj, 0)).defaultIfEmpty(obj);
    }
}
