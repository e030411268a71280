/*
 * Plain holder for a key with a priority and a count.
 */
package app.permission.gradient;

public final class PermissionItem {
    public String key;
    public int priority;
    public int count;
}
