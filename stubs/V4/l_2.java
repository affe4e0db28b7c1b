// Stand-in for the R8-named Kotlin empty list: hands on to kotlin-stdlib's emptyList.
package V4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l_2 {
  public static final List o = CollectionsKt.emptyList();
}
