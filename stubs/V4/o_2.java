// Stand-in for the R8-named Kotlin map builder: hands on to kotlin-stdlib's mapOf (pairs in order).
package V4;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class o_2 {
  @SuppressWarnings("unchecked")
  public static Map c0(U4.c_2... pairs) {
    Pair<Object, Object>[] kotlinPairs = new Pair[pairs.length];
    for (int index = 0; index < pairs.length; index++) {
      kotlinPairs[index] = pairs[index].pair;
    }
    return MapsKt.mapOf(kotlinPairs);
  }
}
