/*
 * Concrete subclass of Base that adds no members and inherits everything from it.
 */
package app.core2;

import base.Base;

public class DefaultBase extends Base {
}
