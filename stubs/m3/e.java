// Stand-in for the wearable listener service's binder: e_2 is the listener service it serves.
package m3;

import android.content.Context;
import android.content.ContextWrapper;

public class e {
  public final ListenerService e_2;

  public e(ListenerService service) {
    this.e_2 = service;
  }

  /** The listener service: a Context with the field v. */
  public static class ListenerService extends ContextWrapper {
    public Object v;

    public ListenerService(Context base) {
      super(base);
    }
  }
}
