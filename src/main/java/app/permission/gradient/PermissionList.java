package app.permission.gradient;

import java.util.ArrayList;

/**
 * The permissions one request asks for, in the order given, each once.
 */
public final class PermissionList extends ArrayList<String> {

    public static PermissionList of(String[] permissions) {
        PermissionList list = new PermissionList();
        for (String permission : permissions) {
            if (permission != null && !list.contains(permission)) {
                list.add(permission);
            }
        }
        return list;
    }
}
