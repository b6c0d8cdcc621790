/*
 * A URI component holding an encoded form, a decoded form or both, where Uri.NOT_CACHED marks a
 * form not yet known. The factory methods map null and empty input onto the shared NULL and EMPTY
 * instances. readPart restores what PartBase.writeToParcel wrote, and getValue fills in the
 * encoded form on first use.
 */
package cn.welsadex.course.utils;

import android.os.Parcel;

class Part extends PartBase
{
    static final Part NULL = new EmptyPart(null);
    static final Part EMPTY = new EmptyPart("");

    static Part nonNullPart(Part p)
    {
        return p == null ? NULL : p;
    }

    static Part fromEncoded(String encoded)
    {
        return create(encoded, Uri.NOT_CACHED);
    }

    static Part create(String encoded, String decoded)
    {
        // The checks run in order: a null encoded form gives NULL and an empty one gives EMPTY.
        // Only after that is the decoded form tested the same way.
        if (encoded == null)
        {
            return NULL;
        }

        boolean isEmpty = encoded.length() == 0;
        if (isEmpty)
        {
            return EMPTY;
        }

        if (decoded == null)
        {
            return NULL;
        }

        boolean isEmpty2 = decoded.length() == 0;
        if (isEmpty2)
        {
            return EMPTY;
        }

        return new Part(encoded, decoded);
    }

    static Part readPart(Parcel in)
    {
        int type = in.readInt();
        // The tag mirrors writeToParcel: 0 carries both strings, 1 only the encoded one and 2 only
        // the decoded one; any other tag throws.
        switch (type)
        {
            case 0:
                String encoded = in.readString();
                String decoded = in.readString();
                return create(encoded, decoded);
            case 1:
                return fromEncoded(in.readString());
            case 2:
                return fromDecoded(in.readString());
        }

        throw new IllegalArgumentException("Unknown representation: " + type);
    }

    static Part fromDecoded(String decoded)
    {
        return create(Uri.NOT_CACHED, decoded);
    }

    Part(String encoded, String decoded)
    {
        super(encoded, decoded);
    }

    @Override
    String getValue()
    {
        boolean hasEncoded = this.encoded != Uri.NOT_CACHED;
        if (hasEncoded)
        {
            return this.encoded;
        }

        // Encode lazily and cache the result
        String value = Uri.encode(this.decoded);
        this.encoded = value;
        return value;
    }

    boolean isEmpty()
    {
        return false;
    }
}
