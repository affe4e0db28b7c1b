// Stand-in for a wearable data-layer listener that is handed values.
package n3;

public interface e {
  void a(Object value);
}
