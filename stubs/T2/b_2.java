// Stand-in for an API key.
package T2;

public class b_2 {
}
