// Stand-in for the navigation host: p holds its back handler.
package b0;

public class y {
  public final Object p;

  public y(Object backHandler) {
    this.p = backHandler;
  }
}
