// Stand-in for a text helper: a its view, l the typeface applied, m_3 whether it applies one.
package m;

import android.graphics.Typeface;
import android.widget.TextView;

public class r_2 {
  public TextView a;
  public Typeface l;
  public boolean m_3;
}
