/*
 * Makes the protected setters of the commons-lang ToStringStyle public, so a style can be
 * configured from outside a subclass, as ReflectiveStringBase does. Each override only passes its
 * value on to super.
 */
package app.model;

import org.apache.commons.lang3.builder.ToStringStyle;

public final class ToStringConfig extends ToStringStyle {
    @Override public void setUseShortClassName(boolean value) { super.setUseShortClassName(value); }
    @Override public void setUseIdentityHashCode(boolean value) { super.setUseIdentityHashCode(value); }
    @Override public void setContentStart(String value) { super.setContentStart(value); }
    @Override public void setFieldSeparator(String value) { super.setFieldSeparator(value); }
    @Override public void setFieldSeparatorAtStart(boolean value) { super.setFieldSeparatorAtStart(value); }
    @Override public void setContentEnd(String value) { super.setContentEnd(value); }
}
