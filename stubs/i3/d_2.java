// Stand-in for a location result type.
package i3;

public class d_2 {
}
