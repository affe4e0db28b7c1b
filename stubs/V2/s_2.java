// Stand-in for the precondition helper: d checks that a value is not null.
package V2;

public final class s_2 {
  public static void d(Object value) {
    if (value == null) {
      throw new NullPointerException("null reference");
    }
  }
}
