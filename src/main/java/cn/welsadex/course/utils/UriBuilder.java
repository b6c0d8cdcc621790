/*
 * Collects the parts of a URI and assembles either an opaque or a hierarchical Uri in build.
 * Setting a path, authority or query clears any opaque part, so the last kind chosen wins. Scheme
 * and fragment are kept for either kind. The query helpers append key=value pairs to the existing
 * encoded query with "&".
 */
package cn.welsadex.course.utils;

public final class UriBuilder
{
    private String scheme;
    private Part opaquePart;
    private PathPart path;
    private Part authority;
    private Part query;
    private Part fragment;

    private boolean hasSchemeOrAuthority()
    {
        // An authority equal to Part.NULL counts as absent.
        return (this.scheme != null) || ((this.authority != null) && (this.authority != Part.NULL));
    }

    public Uri build()
    {
        if (this.opaquePart != null)
        {
            // An opaque URI without a scheme throws here, and so does toString, which builds the
            // Uri on each call.
            if (this.scheme == null)
            {
                throw new UnsupportedOperationException("An opaque URI must have a scheme.");
            }

            return new Uri$OpaqueUri(this.scheme, this.opaquePart, this.fragment);
        }

        PathPart path = this.path;
        // A missing path becomes EMPTY, and a path with a scheme or authority gets a leading
        // slash. For example, "a/b" with scheme "http" becomes "/a/b", while a relative path with
        // neither stays as it is.
        if ((path == null) || (path == PathPart.NULL))
            path = PathPart.EMPTY;
        else if (hasSchemeOrAuthority())
        {
            path = PathPart.normalizePath(path);
        }

        return new Uri$HierarchicalUri(this.scheme, this.authority, path, this.query, this.fragment);
    }

    UriBuilder setOpaquePart(Part opaquePart)
    {
        this.opaquePart = opaquePart;
        return this;
    }

    UriBuilder setPath(PathPart path)
    {
        this.opaquePart = null;
        this.path = path;
        return this;
    }

    public UriBuilder scheme(String scheme)
    {
        this.scheme = scheme;
        return this;
    }

    public UriBuilder appendQueryParameter(String key, String value)
    {
        this.opaquePart = null;
        String encodedParameter = Uri.encode(key, null) + "=" + Uri.encode(value, null);

        if (this.query == null)
        {
            this.query = Part.fromEncoded(encodedParameter);
            return this;
        }

        String oldQuery = this.query.getValue();
        // A null or empty existing query is replaced rather than joined, so no leading "&"
        // appears.
        if ((oldQuery == null) || (oldQuery.length() == 0))
            this.query = Part.fromEncoded(encodedParameter);
        else {
            this.query = Part.fromEncoded(oldQuery + "&" + encodedParameter);
        }

        return this;
    }

    UriBuilder setAuthority(Part authority)
    {
        this.opaquePart = null;
        this.authority = authority;
        return this;
    }

    public UriBuilder appendPath(String newSegment)
    {
        // The segment goes onto the current encoded path without encoding, and the opaque part is
        // cleared.
        return setPath(PathPart.appendPath(this.path, newSegment));
    }

    public UriBuilder appendRawQueryParameter(String key, String value)
    {
        this.opaquePart = null;
        // Unlike appendQueryParameter, nothing is encoded here: ("a","1") then ("b","2") give the
        // query "a=1&b=2".
        String encodedParameter = key + "=" + value;

        if (this.query == null)
        {
            this.query = Part.fromEncoded(encodedParameter);
            return this;
        }

        String oldQuery = this.query.getValue();
        if ((oldQuery == null) || (oldQuery.length() == 0))
            this.query = Part.fromEncoded(encodedParameter);
        else {
            this.query = Part.fromEncoded(oldQuery + "&" + encodedParameter);
        }

        return this;
    }

    UriBuilder setQuery(Part query)
    {
        this.opaquePart = null;
        this.query = query;
        return this;
    }

    UriBuilder setFragment(Part fragment)
    {
        this.fragment = fragment;
        return this;
    }

    @Override
    public String toString()
    {
        return build().toString();
    }
}
