package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

/** Shared creator for the parcelable types of this package, selected by {@code kind}. */
public final class MultiParcelCreator implements Parcelable.Creator {
    public final int kind;

    public MultiParcelCreator(int k) {
        kind = k;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                int number = 0;
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            number = com.bumptech.glide.c_2.T(parcel, header);
                            break;
                        case 3:
                            firstText = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case 4:
                            bytes = com.bumptech.glide.c_2.j(parcel, header);
                            break;
                        case 5:
                            secondText = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        default:
                            com.bumptech.glide.c_2.b0(parcel, header);
                            break;
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new BytesRecord(number, firstText, secondText, bytes);
            }
            case 1: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                String label = null;
                DataHolder dataHolder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        label = com.bumptech.glide.c_2.l(parcel, header);
                    } else if (field != '\u0002') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        dataHolder = (DataHolder) com.bumptech.glide.c_2.k(parcel, header, DataHolder.CREATOR);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new DataHolderParcel(label, dataHolder);
            }
            case 2: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                int hops = 0;
                boolean nearby = false;
                String nodeId = null;
                String displayName = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == '\u0002') {
                        nodeId = com.bumptech.glide.c_2.l(parcel, header);
                    } else if (field == '\u0003') {
                        displayName = com.bumptech.glide.c_2.l(parcel, header);
                    } else if (field == '\u0004') {
                        hops = com.bumptech.glide.c_2.T(parcel, header);
                    } else if (field != '\u0005') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        nearby = com.bumptech.glide.c_2.Q(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new NearbyNode(hops, nodeId, displayName, nearby);
            }
            case 3: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                int count = 0;
                TagData tagData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == '\u0002') {
                        count = com.bumptech.glide.c_2.T(parcel, header);
                    } else if (field != '\u0003') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        tagData = (TagData) com.bumptech.glide.c_2.k(parcel, header, TagData.CREATOR);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new TaggedIntParcel(count, tagData);
            }
            case 4: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                long timestamp = 0;
                String title = null;
                String subtitle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == '\u0002') {
                        title = com.bumptech.glide.c_2.l(parcel, header);
                    } else if (field == '\u0003') {
                        subtitle = com.bumptech.glide.c_2.l(parcel, header);
                    } else if (field != '\u0004') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        timestamp = com.bumptech.glide.c_2.U(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new LongStringsParcel(timestamp, title, subtitle);
            }
            case 5: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                String text = null;
                int position = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == '\u0002') {
                        position = com.bumptech.glide.c_2.T(parcel, header);
                    } else if (field != '\u0003') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        text = com.bumptech.glide.c_2.l(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new IntStringParcel(text, position);
            }
            case 6: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                int number = 0;
                ItemInfo itemInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == '\u0002') {
                        number = com.bumptech.glide.c_2.T(parcel, header);
                    } else if (field != '\u0003') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        itemInfo = (ItemInfo) com.bumptech.glide.c_2.k(parcel, header, ItemInfo.CREATOR);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new ItemWrapper(number, itemInfo);
            }
            case 7: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0002') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        count = com.bumptech.glide.c_2.T(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new CountParcel(count);
            }
            case 8: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0001') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        text = com.bumptech.glide.c_2.l(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new TextParcel(text);
            }
            case 9: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                byte[] buffer = null;
                int firstNumber = 0;
                int secondNumber = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        firstNumber = com.bumptech.glide.c_2.T(parcel, header);
                    } else if (field == '\u0002') {
                        secondNumber = com.bumptech.glide.c_2.T(parcel, header);
                    } else if (field != '\u0003') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        buffer = com.bumptech.glide.c_2.j(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new BufferParcel(buffer, firstNumber, secondNumber);
            }
            case 10: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                int secondNumber = 0;
                int firstNumber = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0002') {
                        if (field == '\u0003') {
                            secondNumber = com.bumptech.glide.c_2.T(parcel, header);
                        } else {
                            com.bumptech.glide.c_2.b0(parcel, header);
                        }
                    } else {
                        firstNumber = com.bumptech.glide.c_2.T(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new PairParcel(firstNumber, secondNumber);
            }
            case 11: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != '\u0002') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        value = com.bumptech.glide.c_2.T(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new IntValueParcel(value);
            }
            case 12: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                int number = 0;
                long time = 0;
                ArrayList entries = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == '\u0002') {
                        number = com.bumptech.glide.c_2.T(parcel, header);
                    } else if (field == '\u0003') {
                        time = com.bumptech.glide.c_2.U(parcel, header);
                    } else if (field != '\u0004') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        entries = com.bumptech.glide.c_2.o(parcel, header, LongStringsParcel.CREATOR);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new ListParcel(number, time, entries);
            }
            case 13: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                byte firstFlag = 0;
                byte secondFlag = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == '\u0002') {
                        firstFlag = com.bumptech.glide.c_2.R(parcel, header);
                    } else if (field == '\u0003') {
                        secondFlag = com.bumptech.glide.c_2.R(parcel, header);
                    } else if (field != '\u0004') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        text = com.bumptech.glide.c_2.l(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new FlagsParcel(firstFlag, secondFlag, text);
            }
            case 14: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                byte flagNine = 0;
                byte flagTen = 0;
                byte flagEleven = 0;
                byte flagTwelve = 0;
                int number = 0;
                String textThree = null;
                String textFour = null;
                String textFive = null;
                String textSix = null;
                String textSeven = null;
                String textEight = null;
                String textThirteen = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            number = com.bumptech.glide.c_2.T(parcel, header);
                            break;
                        case 3:
                            textThree = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case 4:
                            textFour = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case 5:
                            textFive = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case 6:
                            textSix = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case 7:
                            textSeven = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case '\b':
                            textEight = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case '\t':
                            flagNine = com.bumptech.glide.c_2.R(parcel, header);
                            break;
                        case '\n':
                            flagTen = com.bumptech.glide.c_2.R(parcel, header);
                            break;
                        case 11:
                            flagEleven = com.bumptech.glide.c_2.R(parcel, header);
                            break;
                        case '\f':
                            flagTwelve = com.bumptech.glide.c_2.R(parcel, header);
                            break;
                        case '\r':
                            textThirteen = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        default:
                            com.bumptech.glide.c_2.b0(parcel, header);
                            break;
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new DetailParcel(number, textThree, textFour, textFive, textSix, textSeven, textEight, flagNine, flagTen, flagEleven, flagTwelve, textThirteen);
            }
            case 15: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                String firstText = null;
                String secondText = null;
                ContentInfo contentInfo = null;
                String thirdText = null;
                String fourthText = null;
                Float f = null;
                Mapping mapping = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstText = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case 2:
                            secondText = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case 3:
                            contentInfo = (ContentInfo) com.bumptech.glide.c_2.k(parcel, header, ContentInfo.CREATOR);
                            break;
                        case 4:
                            thirdText = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case 5:
                            fourthText = com.bumptech.glide.c_2.l(parcel, header);
                            break;
                        case 6:
                            int size = com.bumptech.glide.c_2.V(parcel, header);
                            // a field size of 0 marks an absent value
                            if (size == 0) {
                                f = null;
                                break;
                            } else {
                                com.bumptech.glide.c_2.h0(parcel, size, 4);
                                f = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        case 7:
                            mapping = (Mapping) com.bumptech.glide.c_2.k(parcel, header, Mapping.CREATOR);
                            break;
                        default:
                            com.bumptech.glide.c_2.b0(parcel, header);
                            break;
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new SummaryParcel(firstText, secondText, contentInfo, thirdText, fourthText, f, mapping);
            }
            case 16: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                int number = 0;
                ArrayList summaries = null;
                ContentInfo contentInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == '\u0001') {
                        number = com.bumptech.glide.c_2.T(parcel, header);
                    } else if (field == '\u0002') {
                        summaries = com.bumptech.glide.c_2.o(parcel, header, SummaryParcel.CREATOR);
                    } else if (field != '\u0003') {
                        com.bumptech.glide.c_2.b0(parcel, header);
                    } else {
                        contentInfo = (ContentInfo) com.bumptech.glide.c_2.k(parcel, header, ContentInfo.CREATOR);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new ContainerParcel(number, summaries, contentInfo);
            }
            case 17: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                boolean enabled = false;
                ArrayList values = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            com.bumptech.glide.c_2.b0(parcel, header);
                        } else {
                            values = com.bumptech.glide.c_2.m(parcel, header);
                        }
                    } else {
                        enabled = com.bumptech.glide.c_2.Q(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new Mapping(enabled, values);
            }
            case 18: {
                int end = com.bumptech.glide.c_2.e0(parcel);
                int number = 0;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field == '\u0002') {
                            enabled = com.bumptech.glide.c_2.Q(parcel, header);
                        } else {
                            com.bumptech.glide.c_2.b0(parcel, header);
                        }
                    } else {
                        number = com.bumptech.glide.c_2.T(parcel, header);
                    }
                }
                com.bumptech.glide.c_2.F(parcel, end);
                return new ToggleParcel(number, enabled);
            }
            default:
                return new ParcelImpl(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0:
                return new BytesRecord[i];
            case 1:
                return new DataHolderParcel[i];
            case 2:
                return new NearbyNode[i];
            case 3:
                return new TaggedIntParcel[i];
            case 4:
                return new LongStringsParcel[i];
            case 5:
                return new IntStringParcel[i];
            case 6:
                return new ItemWrapper[i];
            case 7:
                return new CountParcel[i];
            case 8:
                return new TextParcel[i];
            case 9:
                return new BufferParcel[i];
            case 10:
                return new PairParcel[i];
            case 11:
                return new IntValueParcel[i];
            case 12:
                return new ListParcel[i];
            case 13:
                return new FlagsParcel[i];
            case 14:
                return new DetailParcel[i];
            case 15:
                return new SummaryParcel[i];
            case 16:
                return new ContainerParcel[i];
            case 17:
                return new Mapping[i];
            case 18:
                return new ToggleParcel[i];
            default:
                return new ParcelImpl[i];
        }
    }
}
