package app.cache;

/**
 * A cached value that can be released; getSize is what it weighs in a size-bounded cache.
 */
public interface Resource {
    int getSize();

    void recycle();
}
