// Stand-in for the connection result: p is its status code, 0 for success.
package R2;

public class a_2 {
  public final int p;

  public a_2(int status) {
    this.p = status;
  }

  @Override
  public String toString() {
    return "ConnectionResult{statusCode=" + p + "}";
  }
}
