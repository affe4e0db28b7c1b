// Stand-in for the billing results' constants: k is the service-timeout result.
package D1;

public final class J_2 {
  public static final i_2 k = new i_2();
}
