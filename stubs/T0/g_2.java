// Stand-in for a font callback.
package T0;

import android.graphics.Typeface;

public interface g_2 {
  void e(Typeface typeface);
}
