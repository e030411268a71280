/*
 * Supplies a Model on demand through its single provide method.
 */
package app.api;

import app.model.Model;

public interface ModelProvider {
    Model provide();
}
