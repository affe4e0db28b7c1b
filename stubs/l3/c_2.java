// Stand-in for the tasks' unchecked wrapper exception.
package l3;

public class c_2 extends RuntimeException {
  public c_2(Throwable cause) {
    super(cause);
  }
}
