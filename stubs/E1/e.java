// Stand-in for a location listener.
package E1;

import android.location.Location;

public interface e {
  void a(Location location);
}
