// Stand-in for the holder of a font callback (b).
package u4;

public class l_2 {
  public Object b;
}
