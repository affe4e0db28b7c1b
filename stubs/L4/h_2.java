// Stand-in for a continuation that is resumed with a value (a).
package L4;

public class h_2 {
  public Object a;
}
