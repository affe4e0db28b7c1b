// Stand-in for a holder of a value (b).
package T2;

public class j_2 {
  public Object b;
}
