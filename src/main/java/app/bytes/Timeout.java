package app.bytes;

/**
 * The time limit of a sink, source or call; the app reads none of it.
 */
public class Timeout {
}
