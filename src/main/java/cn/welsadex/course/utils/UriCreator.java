/*
 * Rebuilds a Uri from a parcel by reading a leading int tag and handing the rest to the matching
 * kind's reader.
 */
package cn.welsadex.course.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class UriCreator implements Parcelable.Creator<Uri>
{
    @Override
    public Uri createFromParcel(Parcel in)
    {
        // The leading int tells which kind of Uri was written
        int type = in.readInt();
        switch (type)
        {
            // Tag 0 stands for a null Uri, and 1 to 3 select the string, opaque and hierarchical
            // forms; any other tag throws.
            case 0:
                return null;
            case 1:
                return Uri$StringUri.readFrom(in);
            case 2:
                return Uri$OpaqueUri.readFrom(in);
            case 3:
                return Uri$HierarchicalUri.readFrom(in);
        }

        throw new IllegalArgumentException("Unknown URI type: " + type);
    }

    @Override
    public Uri[] newArray(int size)
    {
        return new Uri[size];
    }
}
