// Stand-in for the sign-in coordinator: j the callbacks, i the sign-in client, g the scopes.
package T2;

import java.util.Set;

public class A_2 {
  public D1.g_2 j;
  public S2.c_2 i;
  public Set g;
}
