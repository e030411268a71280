package property;

/**
 * Supplies the value of a drawing property (such as a color filter) that an element asks for
 * when it draws; see drawing.ElementResolver#applyColorFilter.
 */
public abstract class PropertyCallback {
}
