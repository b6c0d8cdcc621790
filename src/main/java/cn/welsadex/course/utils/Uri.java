package cn.welsadex.course.utils;

/**
 * The package's own uri. It is parsed from a string and changed through a UriBuilder, whose
 * build() gives a new Uri. Parts keep their encoded form.
 */
public abstract class Uri
{
    /**
     * Marks a form that is not worked out yet. It is compared by reference, so it is a new
     * String that no other text is identical to.
     */
    static final String NOT_CACHED = new String("NOT CACHED");

    /**
     * Splits the text into scheme, authority, path, query and fragment as they are, without
     * decoding anything.
     */
    public static Uri parse(String uriString)
    {
        android.net.Uri uri = android.net.Uri.parse(uriString);
        UriBuilder builder = new UriBuilder().scheme(uri.getScheme());
        if (uri.isOpaque())
        {
            builder.setOpaquePart(Part.fromEncoded(uri.getEncodedSchemeSpecificPart()));
        }
        else
        {
            builder.setAuthority(Part.fromEncoded(uri.getEncodedAuthority()));
            builder.setPath(PathPart.fromEncoded(uri.getEncodedPath()));
            builder.setQuery(Part.fromEncoded(uri.getEncodedQuery()));
        }
        builder.setFragment(Part.fromEncoded(uri.getEncodedFragment()));
        return builder.build();
    }

    public static Uri builder(String uriString)
    {
        return parse(uriString);
    }

    /**
     * A builder holding this uri's parts, so appended paths and params go after the existing
     * ones.
     */
    public abstract UriBuilder buildUpon();

    public UriBuilder build()
    {
        return buildUpon();
    }

    public static String encode(String s)
    {
        return encode(s, null);
    }

    /**
     * Percent-encodes s as UTF-8, leaving letters, digits, "_-!.~'()*" and the characters in
     * allow as they are. A null s gives null.
     */
    public static String encode(String s, String allow)
    {
        return android.net.Uri.encode(s, allow);
    }
}
