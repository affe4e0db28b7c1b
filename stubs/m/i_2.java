// Stand-in for a menu: u its anchor, F the popup shown, H the pending popup.
package m;

import android.view.View;

public class i_2 {
  public View u;
  public f_2 F;
  public Object H;
}
