/*
 * TextView that loads "verdana.ttf" from the app assets when created, and lets callers switch to
 * another asset font by name.
 */
package com.op.android.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

class OPFontTextView extends TextView {
    private Context mContext;

    public OPFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        Typeface typeFace=readFont(context,"verdana");
        Log.i("font",typeFace+"");
        setTypeface(typeFace);
    }
    /**
     * Appends ".ttf" to the name; any load failure yields null instead of throwing.
     */
    public static Typeface readFont(Context context,String fontFile){
        Typeface mFont;
        try{
            mFont =Typeface.createFromAsset(context.getAssets(), fontFile+".ttf");
        }
        catch(Exception e){mFont=null;}
        return mFont;
    }
    /**
     * Keeps the current typeface when the named font cannot be loaded.
     */
    public void setTypeface(String fontFile){

        Typeface typeFace=readFont(mContext,fontFile);
        if(typeFace!=null)
            setTypeface(typeFace);
    }
}
