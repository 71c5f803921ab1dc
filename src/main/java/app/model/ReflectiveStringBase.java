/*
 * Gives every subclass a final toString that lists its fields by reflection in one shared style.
 * The style is built once, at class load: short class name, no identity hash, and each field on
 * its own line indented two spaces, all inside brackets.
 */
package app.model;

import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import java.io.Serializable;

public abstract class ReflectiveStringBase  implements Serializable {
    public static final ToStringConfig DEFAULT_STYLE;

    static {
        ToStringConfig config = new ToStringConfig();
        config.setUseShortClassName(true);
        config.setUseIdentityHashCode(false);
        config.setContentStart("[");
        StringBuilder sb = new StringBuilder();
        String str = SystemUtils.LINE_SEPARATOR;
        String fieldSeparator = sb.append(str).append("  ").toString();
        config.setFieldSeparator(fieldSeparator == null ? "" : fieldSeparator);
        config.setFieldSeparatorAtStart(true);
        // The closing bracket sits on its own line, so the output reads NamedDate[, then one
        // indented line per field, then ].
        String contentEnd = str + "]";
        config.setContentEnd(contentEnd != null ? contentEnd : "");
        DEFAULT_STYLE = config;
    }

    @Override
    public final String toString() {
        ToStringStyle defaultStyle = ToStringStyle.DEFAULT_STYLE;
        ToStringConfig to = DEFAULT_STYLE;
        // The two null arguments mean a fresh buffer and fields from every superclass; the two
        // false flags leave out transient and static fields.
        return new ReflectionToStringBuilder(this, to, null, null, false, false).toString();
    }
}
