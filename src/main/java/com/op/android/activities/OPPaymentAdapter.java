/*
 * Turns the visible card items into OPPaymentItem rows with alternating colors. The visible items
 * are copied into paymentList once at construction, so later changes to the source list's
 * membership are not reflected.
 */
package com.op.android.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.op.android.card.OPCardListItem;
import com.op.android.utils.OPTextStyle;

import java.util.ArrayList;
import java.util.List;

class OPPaymentAdapter extends ArrayAdapter<OPCardListItem> {


    private ArrayList<OPCardListItem> paymentList = new ArrayList<OPCardListItem>();
    private Context context;
    private int selectedCellColor;
    private int oddCellColor;
    private int evenCellColor;
    private OPTextStyle textStyle;

    public OPPaymentAdapter(Context context, int textViewResourceId,
            List<OPCardListItem> objects, int oddCellColor, int evenCellColor, int selectedCellColor,
            OPTextStyle opTextStyle) {

        // The superclass gets no objects, so getCount and getView rely on paymentList instead.
        super(context, textViewResourceId);
        for(OPCardListItem c: objects){
            if(c.isVisible()){
                paymentList.add(c);
            }
        }
        this.context = context;
        this.oddCellColor = oddCellColor;
        this.evenCellColor = evenCellColor;
        this.selectedCellColor = selectedCellColor;
        this.textStyle = opTextStyle;
    }

    @Override
    public int getCount() {
        return paymentList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // New rows are created only when none is recycled, and every row is then refilled through
        // setData. Positions 0, 2 and 4 pass isOdd true: row 0 gets the odd colors, row 1 the even
        // colors.
        if (v == null) {
            v = new OPPaymentItem(context, paymentList.get(position), position%2 ==0, oddCellColor, evenCellColor, selectedCellColor, textStyle);
        }

        OPCardListItem e = paymentList.get(position);

        if (e != null) {
            ((OPPaymentItem) v).setData(e, position%2 == 0);
        }
        return v;
    }

}
