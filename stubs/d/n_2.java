// Stand-in for a back handler: a is what it runs.
package d;

public class n_2 {
  public final Runnable a;

  public n_2(Runnable action) {
    this.a = action;
  }
}
