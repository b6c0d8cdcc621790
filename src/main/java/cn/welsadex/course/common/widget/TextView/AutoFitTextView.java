/*
 * Shrinks its text size by binary search during measuring until the text fits within maxLine
 * lines. Each pass starts again from the remembered original size, so text that gets shorter can
 * grow back.
 */
package cn.welsadex.course.common.widget.TextView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoFitTextView extends TextView 
{
	private final float minTextSize = 2.0f;
    /**
     * Restored at the start of every measure. It stays 0 when the view is built without
     * attributes, until setTextSize is called, and while it is 0 the reset is skipped.
     */
    private float originalTextSize;
    private int maxLine = 2;
    
    public AutoFitTextView(Context context )
    {
    	this( context, null );	
    }
    
	public AutoFitTextView(Context context, AttributeSet attrs) 
	{
		this(context, attrs, 0);		
	}
	
	public AutoFitTextView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		if(attrs!=null)
		{
			originalTextSize = getTextSize();
			maxLine = attrs.getAttributeIntValue(null, "MaxLine", maxLine);
		}
	}
	

	/**
	 * Changes the size without updating originalTextSize, so the next measure resets it whenever
	 * originalTextSize is positive.
	 */
	public void setTextSizeDirect(int unit, float size)
	{
		super.setTextSize( unit, size );
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if( originalTextSize > 0.0f )
		{
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);			
		}
		
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
		// Halves the range from 0 to the current size until it is at most 2px wide, using
		// super.setTextSize so originalTextSize is kept; for example, 40px gives a first test at
		// 20, then 30 or 10, and so on.
		if(maxLine > 0 && getLineCount() > maxLine && getMeasuredWidth() > 0 ) 
		{   
			float textSize = getTextSize();
			float testTextSize = 0.0f, high, low = 0.0f;
		    high = textSize;
			while( (high-low) > minTextSize ) 
			{
			    testTextSize = (low+high)/2.0f;
			    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, testTextSize);
			    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			    
			    if(getLineCount() > maxLine)
			    	high = testTextSize;
			    else
			    	low = testTextSize;
			}
			
			// fall back to the original size if the fitted size is below 1px
			if( !(low < 1.0f) )
			{
				textSize = low;
			}
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize );
			if(testTextSize != textSize)
			{
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}
	
	public void setMaxLine( int line )
	{
		this.maxLine = line;
	}
	
	@Override
	public void setTextSize( int unit, float size )
	{
		super.setTextSize( unit, size );
		originalTextSize = getTextSize();
	}
}
