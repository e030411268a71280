/*
 * Joins IntMapper's index mapping with Component and declares nothing of its own.
 */
package app.api;

import app.common.Component;

public interface MutableMapper extends IntMapper, Component {
}
