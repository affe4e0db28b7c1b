// Stand-in for the navigation input dispatcher: p the host, q the NavigationController, and the
// inputs added to it; w(input, null) detaches an input.
package Z1;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
  public final Object p;
  public final Object q;
  public final List<Object> inputs = new ArrayList<>();

  public a_2(Object host, Object controller) {
    this.p = host;
    this.q = controller;
  }

  public void w(Object input, Object unused) {
    inputs.remove(input);
  }
}
