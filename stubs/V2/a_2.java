// Stand-in for the account accessor's stub holder.
package V2;

public final class a_2 {
  public static final int d = 0;
}
