// Stand-in for the API client's connection callbacks: the fields TaskRunnable's cases 13 and 15 use.
package D1;

public class g_2 {
  public boolean a;
  public Object b;
  public Object c;
  public Object d;
  public Object e;
  public Object f;

  /** Reports a connection failure. */
  public void c(R2.a_2 result) {
  }
}
