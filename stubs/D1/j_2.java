// Stand-in for a billing argument that TaskRunnable's kind 8 constructor takes and does not keep.
package D1;

public class j_2 {
}
