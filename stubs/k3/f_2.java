// Stand-in for the sign-in response: p its status, q the resolve-account response.
package k3;

public class f_2 {
  public R2.a_2 p;
  public Object q;
}
