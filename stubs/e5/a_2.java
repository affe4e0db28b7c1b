// Stand-in for the R8-named Kotlin function of no arguments.
package e5;

public interface a_2 {
  Object b();
}
