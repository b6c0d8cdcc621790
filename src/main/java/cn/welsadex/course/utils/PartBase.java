/*
 * Shared storage for a component's encoded and decoded strings, where Uri.NOT_CACHED marks a
 * missing form, plus the parcel writer that Part and PathPart both use.
 */
package cn.welsadex.course.utils;

import android.os.Parcel;

abstract class PartBase
{
    /**
     * Volatile, so an encoding that getValue caches on one thread is seen by other threads.
     */
    volatile String encoded;
    volatile String decoded;

    PartBase(String encoded, String decoded)
    {
        this.encoded = encoded;
        this.decoded = decoded;
    }

    abstract String getValue();

    // Writes 0 for both forms, 1 for encoded only, 2 for decoded only
    final void writeToParcel(Parcel parcel)
    {
        boolean hasEncoded = (this.encoded != Uri.NOT_CACHED);
        boolean hasDecoded = (this.decoded != Uri.NOT_CACHED);

        if ((hasEncoded) && (hasDecoded))
        {
            parcel.writeInt(0);
            parcel.writeString(this.encoded);
            parcel.writeString(this.decoded);
            return;
        }

        if (hasEncoded)
        {
            parcel.writeInt(1);
            parcel.writeString(this.encoded);
            return;
        }

        if (hasDecoded)
        {
            parcel.writeInt(2);
            parcel.writeString(this.decoded);
            return;
        }

        // Reached only when both forms are the sentinel; the tag readers have no case for this.
        throw new IllegalArgumentException("Neither encoded nor decoded");
    }
}
