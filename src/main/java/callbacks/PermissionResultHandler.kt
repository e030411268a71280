package callbacks

/**
 * The permission outcome handler built as (activity, permissions, kind); kind 1 opens the image
 * picker of the feedback screen once access is given.
 */
typealias PermissionResultHandler = app.download6.DispatchHolder
