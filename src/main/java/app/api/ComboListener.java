/*
 * Combines the IntMapper and UploadEvent contracts into one type without adding members.
 */
package app.api;

import app.event.UploadEvent;

public interface ComboListener extends IntMapper, UploadEvent {
}
