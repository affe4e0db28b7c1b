// Stand-in for the image loader's thread factory: d asks for strict network policy, c its handler.
package Q1;

public class c_2 {
  public boolean d;
  public Object c = new Object();
}
