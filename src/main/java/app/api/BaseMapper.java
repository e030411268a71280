package app.api;

/**
 * The common super-type of the mappers in this package. It declares no members of its own.
 */
public interface BaseMapper {
}
