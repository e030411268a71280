/*
 * Mutable holder for a name, a gradient parser, lists of granted, denied and rationale items, and
 * a request state; it has no logic.
 */
package app.permission.gradient;

import java.util.ArrayList;

public final class PermissionGroup {
    public GradientColorParser gradientColor;
    public String name;
    public final ArrayList grantedItems = new ArrayList();
    public final ArrayList deniedItems = new ArrayList();
    public final ArrayList rationaleItems = new ArrayList();
    public PermissionRequestState state;
}
