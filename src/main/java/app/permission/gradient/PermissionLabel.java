/*
 * Plain holder for a primary and a secondary string.
 */
package app.permission.gradient;

public final class PermissionLabel {
    public String primary;
    public String secondary;
}
