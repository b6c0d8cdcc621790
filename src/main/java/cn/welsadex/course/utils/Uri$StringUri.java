package cn.welsadex.course.utils;

import android.os.Parcel;

/**
 * A uri written to a parcel as its whole text; it is parsed again when read back.
 */
final class Uri$StringUri
{
    static Uri readFrom(Parcel in)
    {
        return Uri.parse(in.readString());
    }
}
