// Stand-in for the R8-named Kotlin int progression: prints as kotlin-stdlib's IntProgression does.
package j5;

import kotlin.ranges.IntProgression;

public final class c_2 {
  private final IntProgression progression;

  public c_2(int first, int last, int step) {
    this.progression = IntProgression.Companion.fromClosedRange(first, last, step);
  }

  @Override
  public String toString() {
    return progression.toString();
  }
}
