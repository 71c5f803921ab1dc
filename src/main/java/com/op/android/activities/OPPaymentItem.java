/*
 * A list row that inflates the "payment_item" layout and shows a card's name and icon. setData
 * applies the optional text style and builds a background with a pressed color and a default
 * color. It is called from the constructor and again whenever the adapter reuses the row. Colors
 * passed as 0 fall back to the "odd" or "two" color resources, depending on the row's parity.
 */
package com.op.android.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.op.android.card.OPCardListItem;
import com.op.android.utils.OPTextStyle;
import com.op.android.utils.OPUtils;

class OPPaymentItem extends RelativeLayout {
    private Context mContext;
    private OPFontTextView cardName;
    private ImageView cardIcon;
    /**
     * Kept so OPNewOrderActivity.onItemClick can read the tapped card from the view.
     */
    private OPCardListItem card;
    private int selectedCellColor;
    private int oddCellColor;
    private int evenCellColor;
    private OPTextStyle textStyle;
    public OPPaymentItem(Context context, OPCardListItem data, boolean isOdd, int oddCellColor, int evenCellColor, int selectedCellColor,
    		OPTextStyle textStyle) {
        super(context);
        mContext = context;

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        layoutInflater.inflate(OPUtils.getResId(mContext, OPUtils.resTypes.LAYOUT, "payment_item"), this);
        cardName = (OPFontTextView) this.findViewById(OPUtils.getResId(mContext, OPUtils.resTypes.ID, "card_name"));
        cardIcon = (ImageView) this.findViewById(OPUtils.getResId(mContext, OPUtils.resTypes.ID, "card_icon"));
        this.oddCellColor = oddCellColor;
        this.evenCellColor = evenCellColor;
        this.selectedCellColor = selectedCellColor;
        this.textStyle = textStyle;
        setData(data, isOdd);
    }

    public void setData(OPCardListItem data, boolean isOdd) {
        card = data;
        // Without a text style, the layout's own text appearance is kept.
        if(textStyle != null) {
        	cardName.setTextColor(textStyle.getColor());
            cardName.setTextSize(textStyle.getTextSize());
        	if(textStyle.isShadow()) {
            	// The shadow has radius 1 and is always black; only its offsets come from the
            	// style.
            	cardName.setShadowLayer(1, textStyle.getDx_shadow(), textStyle.getDy_shadow(), Color.BLACK);
            }
            // The bold-and-italic case is tested first, because otherwise the bold branch alone
            // would match it.
            if(textStyle.isBold() && textStyle.isItalic()) {
            	cardName.setTypeface(null, Typeface.BOLD_ITALIC);
            } else if(textStyle.isBold()) {
            	cardName.setTypeface(null, Typeface.BOLD);
            } else if(textStyle.isItalic()) {
            	cardName.setTypeface(null, Typeface.ITALIC);
            }
            // A named typeface, when given, is set after the bold and italic choice above.
            if (!TextUtils.isEmpty(textStyle.getTypeface())) {
            	cardName.setTypeface(textStyle.getTypeface());
            }
        }
        cardName.setText(data.getName(mContext));
        cardIcon.setImageDrawable(data.getIcon(mContext));

        // Cell background with pressed and default states
        StateListDrawable bg = new StateListDrawable(); 

        // Pressed item
        if (selectedCellColor != 0) {
        	// The pressed state must be added before the empty state set, because
        	// StateListDrawable uses the first matching entry and the empty set matches every
        	// state. The selected color applies to all rows; otherwise the row's parity resource
        	// color is used.
        	bg.addState(new int[]{android.R.attr.state_pressed} , new ColorDrawable(selectedCellColor));
        } else {
        	if (isOdd) {
        		bg.addState(new int[]{android.R.attr.state_pressed} , 
        			new ColorDrawable(getResources().getColor(OPUtils.getResId(mContext, OPUtils.resTypes.COLOR, "odd"))));
        	} else {
        		bg.addState(new int[]{android.R.attr.state_pressed} , 
            			new ColorDrawable(getResources().getColor(OPUtils.getResId(mContext, OPUtils.resTypes.COLOR, "two"))));
        	}
        }

        // Unpressed item
        if (isOdd && oddCellColor != 0) {
        	// Default color: a parity-specific color if it is nonzero, else the resource. For
        	// example, isOdd true with oddCellColor 0 uses the "odd" resource.
        	bg.addState(new int[]{} , new ColorDrawable(oddCellColor));
        } else if (isOdd) {
        	bg.addState(new int[]{} , 
        			new ColorDrawable(getResources().getColor(OPUtils.getResId(mContext, OPUtils.resTypes.COLOR, "odd"))));
        	
        } else if (evenCellColor != 0) {
        	bg.addState(new int[]{} , new ColorDrawable(evenCellColor));
        } else {
        	bg.addState(new int[]{} , 
        			new ColorDrawable(getResources().getColor(OPUtils.getResId(mContext, OPUtils.resTypes.COLOR, "two"))));
        	
        }

        // A fresh drawable is built on each call, so a recycled row takes on the parity of its new
        // position.
        this.setBackgroundDrawable(bg);
    }

    public OPCardListItem getCard() {
        return card;
    }
}
