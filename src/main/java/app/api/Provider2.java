package app.api;

import app.model.Model;

public interface Provider2 {
    /**
     * Supplies a Model to callers that depend on this interface only.
     */
    Model provide();
}
