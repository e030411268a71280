/*
 * Holds a single enabled flag, which is false until set.
 */
package app.permission.gradient;

public final class PermissionRequestState {
    public boolean enabled;
}
