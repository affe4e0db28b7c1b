// Stand-in for the R8-named Kotlin Unit holder: hands on to kotlin.Unit.
package U4;

import kotlin.Unit;

public final class h_2 {
  public static final Unit a = Unit.INSTANCE;
}
