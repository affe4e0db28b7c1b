// Stand-in for the API manager: x maps API keys to their handles.
package T2;

import java.util.HashMap;
import java.util.Map;

public class e {
  public final Map<Object, q_2> x = new HashMap<>();
}
