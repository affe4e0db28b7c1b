// Stand-in for a task listener holder: c its lock, d the listener.
package l3;

public class g_2 {
  public final Object c = new Object();
  public Object d;
}
