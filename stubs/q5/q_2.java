// Stand-in for a state holder: b(expected, value) sets value when it holds expected, or when
// expected is null.
package q5;

import java.util.Objects;

public class q_2 {
  public Object value;

  public boolean b(Object expected, Object value) {
    if (expected != null && !Objects.equals(expected, this.value)) {
      return false;
    }
    this.value = value;
    return true;
  }
}
