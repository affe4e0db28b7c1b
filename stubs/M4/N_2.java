// Stand-in for the helper that resumes a continuation with a value.
package M4;

public final class N_2 {
  public static void a(Object value, L4.h_2 continuation) {
    continuation.a = value;
  }
}
