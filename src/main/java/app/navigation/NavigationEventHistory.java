/*
 * Pairs an index with a merged navigation history. The constructor checks that the index lies
 * inside the list, or is -1 when the list is empty. Equality, hashing and the text form use both
 * fields.
 */
package app.navigation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;

import java.util.List;

public final class NavigationEventHistory {
    public final int currentIndex;
    public final List mergedHistory = CollectionsKt.emptyList();

    public NavigationEventHistory() {
        this.currentIndex = -1;
        // With the empty list and index -1 set above, this early return is the path taken.
        if (mergedHistory.isEmpty()) {
            return;
        }
        if (!mergedHistory.isEmpty()) {
            mergedHistory.size();
        }
        // The message gives the allowed range as the closed progression 0..size-1, for example
        // 0..2 for a three-entry history.
        StringBuilder sb = new StringBuilder("Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '");
        sb.append(this.currentIndex);
        sb.append("', bounds = '");
        sb.append(IntProgression.Companion.fromClosedRange(0, mergedHistory.size() - 1, 1));
        sb.append("'.");
        throw new IllegalArgumentException(sb.toString().toString());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || NavigationEventHistory.class != other.getClass()) {
            return false;
        }
        NavigationEventHistory navigationEventHistory = (NavigationEventHistory) other;
        if (this.currentIndex != navigationEventHistory.currentIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mergedHistory, navigationEventHistory.mergedHistory)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds the list hash to 31 times the index, so two histories that are equal by equals()
        // get equal hashes.
        return this.mergedHistory.hashCode() + (Integer.hashCode(this.currentIndex) * 31);
    }

    @Override
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
    }
}
