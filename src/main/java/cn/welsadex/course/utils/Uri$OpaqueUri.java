/*
 * Holds an opaque uri as its scheme, scheme-specific part and fragment, and swaps a missing part
 * for a null-object part. readFrom reads the three in that order from a parcel, and toString joins
 * them back into text.
 */
package cn.welsadex.course.utils;

import android.os.Parcel;

/**
 * A uri of the form scheme:opaque-part#fragment, such as mailto:a@b.c.
 */
final class Uri$OpaqueUri extends Uri
{
    private final String scheme;
    private final Part ssp;
    private final Part fragment;

    Uri$OpaqueUri(String scheme, Part ssp, Part fragment)
    {
        this.scheme = scheme;
        this.ssp = Part.nonNullPart(ssp);
        this.fragment = Part.nonNullPart(fragment);
    }

    static Uri readFrom(Parcel in)
    {
        return new Uri$OpaqueUri(in.readString(), Part.readPart(in), Part.readPart(in));
    }

    @Override
    public UriBuilder buildUpon()
    {
        return new UriBuilder().scheme(this.scheme).setOpaquePart(this.ssp).setFragment(this.fragment);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(this.scheme).append(':').append(this.ssp.getValue());
        if (!this.fragment.isEmpty())
        {
            builder.append('#').append(this.fragment.getValue());
        }
        return builder.toString();
    }
}
