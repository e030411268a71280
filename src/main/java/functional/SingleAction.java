package functional;

/**
 * Untyped action marker. Implementations carry their own work.
 */
public interface SingleAction {
}
