/*
 * Describes a node by id, display name, hop count and a nearby flag, written as fields 2 to 5 and
 * rebuilt by kind 2 of MultiParcelCreator; equality and hashing rest on the id alone.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class NearbyNode extends ParcelBase {
    public static final Parcelable.Creator<NearbyNode> CREATOR = new MultiParcelCreator(2);
    public final String displayName;
    public final int hops;
    public final String nodeId;
    public final boolean nearby;

    public NearbyNode(int hops, String nodeId, String displayName, boolean nearby) {
        this.nodeId = nodeId;
        this.displayName = displayName;
        this.hops = hops;
        this.nearby = nearby;
    }

    @Override
    public final boolean equals(Object other) {
        // Two nodes with the same nodeId are equal even if name, hops or nearby differ, so a set
        // keeps one entry per id; nodeId must be non-null on both sides.
        if (!(other instanceof NearbyNode)) {
            return false;
        }
        return ((NearbyNode) other).nodeId.equals(nodeId);
    }

    @Override
    public final int hashCode() {
        return nodeId.hashCode();
    }

    @Override
    public final String toString() {
        return "Node{" + displayName + ", id=" + nodeId + ", hops=" + hops + ", isNearby=" + nearby + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.a0(parcel, 2, nodeId);
        com.bumptech.glide.d_2.a0(parcel, 3, displayName);
        com.bumptech.glide.d_2.h0(parcel, 4, 4);
        parcel.writeInt(hops);
        com.bumptech.glide.d_2.h0(parcel, 5, 4);
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(nearby ? 1 : 0);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
