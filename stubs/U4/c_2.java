// Stand-in for the R8-named Kotlin pair: holds a kotlin.Pair.
package U4;

import kotlin.Pair;

public final class c_2 {
  public final Pair<Object, Object> pair;

  public c_2(Object first, Object second) {
    this.pair = new Pair<>(first, second);
  }
}
