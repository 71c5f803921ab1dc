package app.model;

import tostring.StringStyle;

/**
 * Style holder that ReflectiveStringBase fills in for its reflective toString output.
 */
public final class ToStringConfig extends StringStyle {
}
