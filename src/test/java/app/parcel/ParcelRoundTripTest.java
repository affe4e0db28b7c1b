/*
 * Round-trips every sample Parcelable through a Parcel with its own CREATOR and compares the
 * public instance fields reflectively, so a writer and reader that drift apart fail here. Each
 * creator is a MultiParcelCreator whose kind must equal the sample's index in SAMPLES, which ties
 * the array order to that numbering. Other tests build parcels by hand with d_2, change one int,
 * and check NearbyNode equality.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.bumptech.glide.d_2;
import com.google.android.gms.common.data.DataHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {
    /**
     * Builds a new Mapping and list on every call, so no two samples share one.
     */
    static Mapping mapping() {
        return new Mapping(true, new ArrayList<>(List.of("trail", "place")));
    }

    static SummaryParcel summary(Float value) {
        // The fourth argument is always null, and value may be null; summary(null) is read back at
        // the end of the first test to show a null Float stays null.
        return new SummaryParcel("first", "second", new ContentInfo(), null, "fourth", value, mapping());
    }

    /**
     * Order matters: index i must equal the kind of that class's creator, and kind 19, one past
     * the last index 18, is expected to give ParcelImpl.
     */
    static final Parcelable[] SAMPLES = {
        new BytesRecord(1, "first", "second", new byte[] {1, 2, 3}),
        new DataHolderParcel("label", new DataHolder(7)),
        new NearbyNode(2, "node-1", "Watch", true),
        new TaggedIntParcel(3, new TagData()),
        new LongStringsParcel(1_700_000_000_000L, "title", "subtitle"),
        new IntStringParcel("text", 5),
        new ItemWrapper(6, new ItemInfo()),
        new CountParcel(7),
        new TextParcel("text"),
        new BufferParcel(new byte[] {9, 8}, 1, 2),
        new PairParcel(3, -4),
        new IntValueParcel(42),
        new ListParcel(1, 99L, new ArrayList<>(List.of(new LongStringsParcel(1L, "a", null), new LongStringsParcel(2L, "b", "c")))),
        new FlagsParcel((byte) 1, (byte) -2, "flags"),
        new DetailParcel(2, "3", "4", "5", "6", "7", "8", (byte) 9, (byte) 10, (byte) 11, (byte) 12, "13"),
        summary(1.5f),
        new ContainerParcel(2, new ArrayList<>(List.of(summary(null), summary(0.25f))), new ContentInfo()),
        mapping(),
        new ToggleParcel(8, true),
    };

    /**
     * Writes with flags 0, then rewinds to position 0; without the rewind the creator would start
     * reading at the end of the written data.
     */
    static Object readBack(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    static Parcelable.Creator<?> creatorOf(Object value) throws Exception {
        // CREATOR must be a public static field; get(null) reads it without an instance, and a
        // class lacking it makes getField throw NoSuchFieldException.
        return (Parcelable.Creator<?>) value.getClass().getField("CREATOR").get(null);
    }

    /** Compares the public instance fields, into nested parcels and lists. */
    static void assertSameFields(String where, Object expected, Object actual) throws Exception {
        // The expected value's type alone picks the branch, and the path grows for the failure
        // message, e.g. X.f[1]; a null expected falls through to assertEquals, so null must read
        // back as null.
        if (expected instanceof List) {
            assertEquals(where, ((List<?>) expected).size(), ((List<?>) actual).size());
            for (int index = 0; index < ((List<?>) expected).size(); index++) {
                assertSameFields(where + "[" + index + "]", ((List<?>) expected).get(index), ((List<?>) actual).get(index));
            }
        } else if (expected instanceof Parcelable) {
            assertEquals(where, expected.getClass(), actual.getClass());
            // getFields returns public fields only, inherited ones included; statics such as
            // CREATOR are skipped.
            for (Field field : expected.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertSameFields(where + "." + field.getName(), field.get(expected), field.get(actual));
                }
            }
        } else if (expected instanceof byte[]) {
            // Arrays compare by content here, since equals on arrays is identity.
            assertTrue(where, Arrays.equals((byte[]) expected, (byte[]) actual));
        } else {
            assertEquals(where, expected, actual);
        }
    }

    @Test
    public void everyKindReadsBackWhatItsClassWrites() throws Exception {
        for (int kind = 0; kind < SAMPLES.length; kind++) {
            Parcelable sample = SAMPLES[kind];
            Parcelable.Creator<?> creator = creatorOf(sample);
            assertEquals(kind, ((MultiParcelCreator) creator).kind);
            assertSameFields(sample.getClass().getSimpleName(), sample, readBack(sample, creator));
            // newArray must build an array of the sample's own class, e.g. newArray(2) on
            // CountParcel's creator gives a CountParcel[].
            assertEquals(sample.getClass(), creator.newArray(2).getClass().getComponentType());
        }
        assertNull(((SummaryParcel) readBack(summary(null), SummaryParcel.CREATOR)).value);
        assertEquals(ParcelImpl.class, new MultiParcelCreator(19).newArray(1).getClass().getComponentType());
        assertEquals(ParcelImpl.class, new MultiParcelCreator(19).createFromParcel(Parcel.obtain()).getClass());
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // The read must yield 7 although the a0 entry numbered 9 comes before the data that
        // carries it.
        int start = d_2.e0(parcel, 20293);
        d_2.a0(parcel, 9, "from a newer writer");
        d_2.h0(parcel, 2, 4);
        parcel.writeInt(7);
        d_2.g0(parcel, start);
        parcel.setDataPosition(0);

        assertEquals(7, ((CountParcel) CountParcel.CREATOR.createFromParcel(parcel)).count);
    }

    @Test
    public void objectThatEndsEarlyOrLateIsRefused() {
        Parcel early = Parcel.obtain();
        new CountParcel(7).writeToParcel(early, 0);
        // Offset 4 of the written CountParcel is overwritten with 4 here and with 64 below; either
        // value must make the creator throw BadParcelableException.
        early.setDataPosition(4);
        early.writeInt(4);
        early.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> CountParcel.CREATOR.createFromParcel(early));

        Parcel late = Parcel.obtain();
        new CountParcel(7).writeToParcel(late, 0);
        late.setDataPosition(4);
        late.writeInt(64);
        late.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> CountParcel.CREATOR.createFromParcel(late));

        Parcel notAnObject = Parcel.obtain();
        // The same int data as in unknownFieldIsSkipped but without the e0 and g0 calls around it,
        // which must also be refused.
        d_2.h0(notAnObject, 2, 4);
        notAnObject.writeInt(7);
        notAnObject.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> CountParcel.CREATOR.createFromParcel(notAnObject));
    }

    @Test
    public void nearbyNodeIsIdentifiedByNodeIdAlone() {
        // Different first int, name and flag but the same node id: equals and hashCode must agree,
        // and only another id breaks equality.
        NearbyNode node = new NearbyNode(1, "node-1", "Watch", true);
        NearbyNode renamed = new NearbyNode(4, "node-1", "Phone", false);

        assertEquals(node, renamed);
        assertEquals(node.hashCode(), renamed.hashCode());
        assertNotEquals(node, new NearbyNode(1, "node-2", "Watch", true));
    }
}
