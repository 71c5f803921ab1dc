/*
 * Feeds an adapter view, such as a spinner, with one brand icon per entry in the given CardBrand
 * list. getView reuses the recycled row when one is passed and inflates the brand item layout only
 * when it is not. It then maps the brand's name to a BrandKey constant to pick the icon resource.
 * getItem and getItemId return fixed values, so only position and the list drive what is drawn.
 */
package installments;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import brand.BrandKey;
import eu.zensarel.nfcniceticket.R;
import brand.CardBrand;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BrandAdapter extends BaseAdapter {
    public final List<CardBrand> brands;
    public final LayoutInflater inflater;

    public BrandAdapter(Context context, List<CardBrand> brands) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brands, "brands");
        this.brands = brands;
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        this.inflater = from;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View v, ViewGroup p) {
        View convertView;
        if (v == null) {
            convertView = inflater.inflate(R.layout.payment_sdk_brand_item, p, false);
            Intrinsics.checkNotNullExpressionValue(convertView, "inflate(...)");
        } else {
            convertView = v;
        }
        ImageView icon = convertView.findViewById(R.id.brand_icon);
        String value = brands.get(position).name;
        BrandKey key;
        try {
            key = BrandKey.valueOf(value);
        } catch (IllegalArgumentException e) {
            Log.w("SdkLogger", "Brand not recognized by SDK: ".concat(value));
            key = BrandKey.DEFAULT;
        }
        icon.setImageResource(key.getIconRes());
        return convertView;
    }
}
