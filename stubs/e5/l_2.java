// Stand-in for the R8-named Kotlin function of one argument.
package e5;

public interface l_2 {
  Object a(Object value);
}
