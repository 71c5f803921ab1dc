/*
 * Collects UI styling options (colors, bitmaps, text styles, label gravity and visibility) as
 * extras in a lazily created Intent, each keyed by one of the public constants. The Intent sits in
 * a transient field, and custom writeObject and readObject convert it to and from a marshalled
 * Parcel byte array, so the whole object can still travel as a Serializable. Each setter adds or
 * overwrites one extra.
 */
package com.op.android.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The Class OPVisualMaster
 */
public class OPVisualMaster implements Serializable
{

    public static final String EDIT_TEXT_STYLE = "edit_text_style";
    public static final String TABLE_CELL_TEXT_STYLE = "table_cell_text_style";
    public static final String CARD_TEXT_STYLE = "card_text_style";
    public static final String BACKGROUND_BITMAP = "background_bitmap";
    public static final String BACKGROUND_COLOR = "background_color";
    public static final String LABEL_BITMAP = "label_bitmap";
    public static final String LABEL_GRAVITY = "label_gravity";
    public static final String SELECTOR_COLOR = "selector_color";
    public static final String ODD_COLOR = "odd_color";
    public static final String EVEN_COLOR = "even_color";
    public static final String IS_SHOW_LABEL = "is_show_label";
    public static final String PAYSEL_ODD_COLOR = "paysel_odd_color";
    public static final String PAYSEL_EVEN_COLOR = "paysel_even_color";

    /**
     * Transient so default serialization skips it; writeObject and readObject carry it instead. It
     * stays null until getVisualScheme or setVisualScheme runs.
     */
    private transient Intent visualScheme;

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // Default fields go first, then the parcel bytes; readObject must read them in that same
        // order.
        out.defaultWriteObject();
        Parcel parcel = Parcel.obtain();
        try
        {
            // A null visualScheme is written as a null marker, so readObject gets null back and
            // skips the class-loader step.
            parcel.writeParcelable(visualScheme, 0);
            out.writeObject(parcel.marshall());
        }
        finally
        {
            parcel.recycle();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // The byte array from parcel.marshall() in writeObject, holding the Intent in its Parcel
        // form.
        byte[] data = (byte[]) in.readObject();
        Parcel parcel = Parcel.obtain();
        try
        {
            parcel.unmarshall(data, 0, data.length);
            // unmarshall leaves the read position at the end of the data, so it is rewound before
            // reading.
            parcel.setDataPosition(0);
            visualScheme = parcel.readParcelable(OPVisualMaster.class.getClassLoader());
            if (visualScheme != null)
            {
                // Lets the Intent's extras resolve library classes stored in them when they are
                // unparcelled later.
                visualScheme.setExtrasClassLoader(OPVisualMaster.class.getClassLoader());
            }
        }
        finally
        {
            parcel.recycle();
        }
    }

    public void setBackgroundBitmap(Bitmap value)
    {
        getVisualScheme().putExtra(BACKGROUND_BITMAP, value);
    }

    public void setBackgroundColor(int value)
    {
        getVisualScheme().putExtra(BACKGROUND_COLOR, value);
    }

    public void setCardTextStyle(OPTextStyle value)
    {
        getVisualScheme().putExtra(CARD_TEXT_STYLE, value);
    }

    public void setEditTextStyle(OPTextStyle value)
    {
        getVisualScheme().putExtra(EDIT_TEXT_STYLE, value);
    }

    public void setEvenColor(int value)
    {
        getVisualScheme().putExtra(EVEN_COLOR, value);
    }

    public void setLabelBitmap(Bitmap value)
    {
        getVisualScheme().putExtra(LABEL_BITMAP, value);
    }

    public void setLabelGravity(int value)
    {
        getVisualScheme().putExtra(LABEL_GRAVITY, value);
    }

    public void setOddColor(int value)
    {
        getVisualScheme().putExtra(ODD_COLOR, value);
    }

    public void setSelectorColor(int value)
    {
        getVisualScheme().putExtra(SELECTOR_COLOR, value);
    }

    public void setTableCellTextStyle(OPTextStyle value)
    {
        getVisualScheme().putExtra(TABLE_CELL_TEXT_STYLE, value);
    }

    public void setLabelVisibility(boolean value)
    {
        getVisualScheme().putExtra(IS_SHOW_LABEL, value);
    }

    /**
     * Creates an empty Intent on first use, so the setters never see null. Callers get the live
     * Intent, so changes to it change this object.
     */
    public Intent getVisualScheme()
    {
        if (visualScheme == null)
        {
            visualScheme = new Intent();
        }
        return visualScheme;
    }

    /**
     * Replaces the whole scheme; passing null makes the next getVisualScheme call start from an
     * empty Intent.
     */
    public void setVisualScheme(Intent visualScheme)
    {
        this.visualScheme = visualScheme;
    }
    
    public void setPaymentSelectionOddColor(int value)
    {
    	getVisualScheme().putExtra(PAYSEL_ODD_COLOR, value);
    }

    public void setPaymentSelectionEvenColor(int value)
    {
    	getVisualScheme().putExtra(PAYSEL_EVEN_COLOR, value);
    }
}
