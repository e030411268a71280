package reactive;

/**
 * A result handed downstream as is.
 */
public class UploadResult {
}
