/*
 * Holds a hierarchical uri as its five parts and rebuilds its text from them. The constructor
 * swaps any missing part for a null-object part, so buildUpon and toString test only the scheme
 * for null. readFrom reads scheme, authority, path, query and fragment in that order, which must
 * match the order they were written to the parcel.
 */
package cn.welsadex.course.utils;

import android.os.Parcel;

/**
 * A uri of the form scheme://authority/path?query#fragment, where each part may be missing.
 */
final class Uri$HierarchicalUri extends Uri
{
    private final String scheme;
    private final Part authority;
    private final PathPart path;
    private final Part query;
    private final Part fragment;

    Uri$HierarchicalUri(String scheme, Part authority, PathPart path, Part query, Part fragment)
    {
        this.scheme = scheme;
        this.authority = Part.nonNullPart(authority);
        this.path = path == null ? PathPart.NULL : path;
        this.query = Part.nonNullPart(query);
        this.fragment = Part.nonNullPart(fragment);
    }

    static Uri readFrom(Parcel in)
    {
        return new Uri$HierarchicalUri(in.readString(), Part.readPart(in), PathPart.readPathPart(in),
                Part.readPart(in), Part.readPart(in));
    }

    @Override
    public UriBuilder buildUpon()
    {
        return new UriBuilder().scheme(this.scheme).setAuthority(this.authority).setPath(this.path)
                .setQuery(this.query).setFragment(this.fragment);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        if (this.scheme != null)
        {
            builder.append(this.scheme).append(':');
        }
        String authority = this.authority.getValue();
        if (authority != null)
        {
            builder.append("//").append(authority);
        }
        String path = this.path.getValue();
        if (path != null)
        {
            builder.append(path);
        }
        // Query and fragment are added with their '?' or '#' only when isEmpty is false, so a uri
        // without them ends at its path.
        if (!this.query.isEmpty())
        {
            builder.append('?').append(this.query.getValue());
        }
        if (!this.fragment.isEmpty())
        {
            builder.append('#').append(this.fragment.getValue());
        }
        return builder.toString();
    }
}
