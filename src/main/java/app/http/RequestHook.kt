package app.http

/**
 * Marks an object that can stand in as a hook on outgoing requests; it changes nothing.
 */
interface RequestHook
