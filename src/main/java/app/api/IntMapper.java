/*
 * Extends BaseMapper with mapIndex, which turns one int index into another.
 */
package app.api;

public interface IntMapper extends BaseMapper {
    int mapIndex(int index);
}
