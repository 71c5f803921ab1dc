/*
 * Serializable name and date pair whose toString lists fields reflectively.
 */
package app.model;

import java.util.Date;

public class NamedDate extends ReflectiveStringBase {
    public String name;
    public Date date;
}
