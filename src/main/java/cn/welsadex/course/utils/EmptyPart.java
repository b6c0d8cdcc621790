/*
 * A Part that reports itself empty, holding one value as both its forms.
 */
package cn.welsadex.course.utils;

class EmptyPart extends Part
{
    public EmptyPart(String value)
    {
        super(value, value);
    }

    @Override
    boolean isEmpty()
    {
        return true;
    }
}
