// Stand-in for the billing purchases listener.
package D1;

import java.util.List;

public interface b_2 {
  void f(i_2 result, List purchases);
}
