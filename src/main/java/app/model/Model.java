package app.model;

/**
 * A model handed out by a provider (see app.api.ModelProvider). It declares no members of its own.
 */
public interface Model {
}
