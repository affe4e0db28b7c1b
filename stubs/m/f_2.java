// Stand-in for a popup: b() tells whether it shows, e its content, d(...) shows it.
package m;

public class f_2 {
  public boolean showing;
  public Object e;

  public boolean b() {
    return showing;
  }

  public void d(int x, int y, boolean useOffsets, boolean showTitle) {
    showing = true;
  }
}
