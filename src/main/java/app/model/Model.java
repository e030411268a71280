package app.model;

/**
 * A model handed out by a provider (see app.api.Provider2). It declares no members of its own.
 */
public interface Model {
}
