package app.search

/**
 * The type of SearchActivity's companion object, which holds the search screen's shared state
 * (the first-search flag) and saving of the search history.
 */
interface SearchActivityCompanion
