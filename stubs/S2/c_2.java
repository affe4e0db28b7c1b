// Stand-in for the API client: the members TaskRunnable's cases 13 and 15 call.
package S2;

import java.util.Set;

public class c_2 {
  /** Whether the client needs sign-in. */
  public boolean n() {
    return false;
  }

  /** Connects with an account accessor and scopes. */
  public void j(V2.f_2 accessor, Set scopes) {
  }

  /** The scopes the client asks for. */
  public Set b() {
    return java.util.Collections.emptySet();
  }

  /** Disconnects with a reason. */
  public void c(String reason) {
  }

  /** Disconnects. */
  public void m() {
  }
}
