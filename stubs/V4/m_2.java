// Stand-in for the R8-named Kotlin empty map: hands on to kotlin-stdlib's emptyMap.
package V4;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

public final class m_2 extends AbstractMap<Object, Object> {
  public static final m_2 o = new m_2();

  @Override
  public Set<Map.Entry<Object, Object>> entrySet() {
    return MapsKt.emptyMap().entrySet();
  }
}
