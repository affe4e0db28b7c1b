// Stand-in for the R8-named empty coroutine context: hands on to kotlin-stdlib's.
package W4;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class j_2 {
  public static final CoroutineContext o = EmptyCoroutineContext.INSTANCE;
}
