/*
 * Stand-in for a library holder of the seven parts that the payment gateway client is built from.
 */
package holders;

public class ValueBundle {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
