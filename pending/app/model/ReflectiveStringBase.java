package app.model;

import androidx.lifecycle.f0_2;

import common.ToStringFinisher;

import lang.SystemInfo;

import tostring.DefaultStringStyle;
import tostring.ReflectiveStringBuilder;
import tostring.StringStyles;

import java.io.Serializable;

/**
 * Base class that prints every field by reflection, one per indented line inside brackets.
 */
public abstract class ReflectiveStringBase  implements Serializable {
    public static final ToStringConfig DEFAULT_STYLE;

    static {
        ToStringConfig config = new ToStringConfig();
        config.useShortClassName = true;
        config.useIdentityHashCode = false;
        config.contentStart = "[";
        StringBuilder sb = new StringBuilder();
        String str = SystemInfo.LINE_SEPARATOR;
        // Each field starts on a new line indented by two spaces, and a null join result falls
        // back to an empty string.
        String fieldSeparator = f0_2.o(sb, str, "  ");
        config.fieldSeparator = fieldSeparator == null ? "" : fieldSeparator;
        config.fieldSeparatorAtStart = true;
        // The closing bracket goes on its own line after the last field.
        String contentEnd = ToStringFinisher.concat(str, "]");
        config.contentEnd = contentEnd != null ? contentEnd : "";
        DEFAULT_STYLE = config;
    }

    @Override
    public final String toString() {
        DefaultStringStyle defaultStyle = StringStyles.DEFAULT;
        ToStringConfig to = DEFAULT_STYLE;
        // Uses the shared DEFAULT_STYLE, so changing that style changes the output of every
        // subclass.
        return new ReflectiveStringBuilder(this, to, null, null, false, false).toString();
    }
}
