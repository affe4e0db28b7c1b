// Stand-in for the billing result type.
package D1;

public class i_2 {
}
