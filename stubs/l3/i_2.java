// Stand-in for a task: a its lock, b its completion listener, c complete, d cancelled, e the
// result, f the failure.
package l3;

public class i_2 {
  public final Object a = new Object();
  public Listener b;
  public boolean c;
  public boolean d;
  public Object e;
  public Exception f;

  public Object a() {
    return e;
  }

  public void c(Exception failure) {
    synchronized (a) {
      f = failure;
      c = true;
    }
  }

  public void d(Object result) {
    synchronized (a) {
      e = result;
      c = true;
    }
  }

  public interface Listener {
    void i(i_2 task);
  }
}
