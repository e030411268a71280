package app.permission.gradient;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * A fragment without a view that asks the system for a list of permissions on behalf of an
 * activity, hands the outcome to the interceptor or requester that began the request, and then
 * removes itself.
 */
public final class PermissionFragment extends Fragment {

    private static final String TAG = "PermissionFragment";

    private static final int REQUEST_CODE = 0x3f1;

    private ArrayList<String> permissions;

    private PermissionInterceptor interceptor;

    private PermissionRequester requester;

    private PermissionCallback callback;

    /** True once the system dialog was asked for, so a second resume does not ask again. */
    private boolean requested;

    public static void beginRequest(Activity activity, ArrayList<String> permissions, PermissionInterceptor interceptor, PermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        fragment.attachTo(activity);
    }

    public static void beginRequest(Activity activity, ArrayList<String> permissions, PermissionRequester requester, PermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.requester = requester;
        fragment.callback = callback;
        fragment.attachTo(activity);
    }

    private void attachTo(Activity activity) {
        // Kept across a configuration change, so a pending request keeps its permissions and
        // callback instead of being restored empty.
        setRetainInstance(true);
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) {
            return;
        }
        requested = true;
        requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = getActivity();
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(names[i]);
            } else {
                denied.add(names[i]);
            }
        }
        // A denied permission for which no rationale may be shown was denied for good ("don't ask
        // again"); the user can only change it in the app settings.
        boolean doNotAskAgain = false;
        for (String name : denied) {
            if (!shouldShowRequestPermissionRationale(name)) {
                doNotAskAgain = true;
                break;
            }
        }
        if (interceptor != null) {
            if (!granted.isEmpty()) {
                interceptor.requestPermissionsSilently(activity, permissions, granted, denied.isEmpty(), callback);
            }
            if (!denied.isEmpty()) {
                interceptor.requestPermissions(activity, permissions, denied, doNotAskAgain, callback);
            }
            interceptor.handlePermissions(activity, permissions);
        } else if (requester != null) {
            if (!granted.isEmpty()) {
                requester.requestPermissions(activity, permissions, granted, denied.isEmpty(), callback);
            }
            if (!denied.isEmpty()) {
                requester.requestPermissionsSilently(activity, permissions, denied, doNotAskAgain, callback);
            }
            requester.openSettings(activity, permissions);
        }
        if (activity != null) {
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
