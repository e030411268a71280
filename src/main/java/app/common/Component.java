package app.common;

/**
 * Marks a part that can be combined with others (see app.api.MutableMapper). It declares no
 * members of its own.
 */
public interface Component {
}
