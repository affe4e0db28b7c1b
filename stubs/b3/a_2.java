// Stand-in for the helper that wraps a billing result for a continuation; here it passes it on.
package b3;

public final class a_2 {
  public static Object i(D1.i_2 result) {
    return result;
  }
}
