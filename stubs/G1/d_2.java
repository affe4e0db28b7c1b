// Stand-in for a location callback that is handed its own value (f).
package G1;

public class d_2 {
  public Object f;

  public void h(Object value) {
  }
}
