/*
 * The path component of a URI, using the same encoded/decoded pair and parcel tags as Part.
 * appendPath works on the encoded value and returns an encoded-only part, and normalizePath adds a
 * leading slash. getValue encodes while keeping slashes, and NULL and EMPTY are shared for null
 * and empty encoded input.
 */
package cn.welsadex.course.utils;

import android.os.Parcel;

class PathPart extends PartBase
{
    static final PathPart NULL = new PathPart(null, null);
    static final PathPart EMPTY = new PathPart("", "");

    // Prefixes a relative path with "/"
    static PathPart normalizePath(PathPart basePath)
    {
        boolean baseEncoded;
        if (basePath.encoded != Uri.NOT_CACHED)
            baseEncoded = true;
        else {
            baseEncoded = false;
        }

        // The encoded form is checked when it is known; otherwise the decoded one is.
        String basePathString = baseEncoded?basePath.encoded:basePath.decoded;

        // Only a non-empty path without a leading slash changes, e.g. "a/b" becomes "/a/b" in each
        // known form while an unknown form stays the sentinel. Null, empty or absolute paths come
        // back as the same object.
        if ((basePathString != null) && (basePathString.length() != 0) && (!basePathString.startsWith("/")))
        {
            String encoded = baseEncoded ? "/" + basePath.encoded : Uri.NOT_CACHED;
            boolean baseDecoded = basePath.decoded != Uri.NOT_CACHED;

            String decoded = baseDecoded ? "/" + basePath.decoded : Uri.NOT_CACHED;

            return new PathPart(encoded, decoded);
        }
        return basePath;
    }

    static PathPart appendPath(PathPart basePath, String segment)
    {
        // With no base, the segment starts a new path, e.g. "x" gives "/x".
        if (basePath == null)
            return fromEncoded("/" + segment);

        // getValue may encode the decoded form and cache it on the base.
        String baseValue=basePath.getValue();
        String baseString = baseValue != null ? baseValue : "";

        int baseLength = baseString.length();

        String newValue;
        // The segment is appended without encoding, with exactly one slash before it: "" and "x"
        // give "/x", "/a/" and "x" give "/a/x", and "/a" and "x" give "/a/x".
        if (baseLength == 0)
        {
            newValue = "/" + segment;
        }
        else if (baseString.charAt(baseLength - 1) == '/')
            newValue = baseString + segment;
        else {
            newValue = baseString + "/" + segment;
        }

        return fromEncoded(newValue);
    }

    static PathPart fromEncoded(String encoded)
    {
        return create(encoded, Uri.NOT_CACHED);
    }

    static PathPart create(String encoded, String decoded)
    {
        // Unlike Part.create, only the encoded form is checked here; the decoded one is kept as
        // given.
        if (encoded == null)
        {
            return NULL;
        }

        if (encoded.length() == 0)
        {
            return EMPTY;
        }
        return new PathPart(encoded, decoded);
    }

    static PathPart readPathPart(Parcel in)
    {
        int type = in.readInt();
        switch (type)
        {
            case 0:
                String encodedPath = in.readString();
                String decodedPath = in.readString();
                return create(encodedPath, decodedPath);
            case 1:
                return fromEncoded(in.readString());
            case 2:
                return fromDecoded(in.readString());
        }

        throw new IllegalArgumentException("Bad representation: " + type);
    }

    static PathPart fromDecoded(String decoded)
    {
        return create(Uri.NOT_CACHED, decoded);
    }

    private PathPart(String encoded, String decoded)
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

        // Encode lazily, keeping "/" separators, and cache the result
        String value = Uri.encode(this.decoded, "/");
        this.encoded = value;
        return value;
    }
}
