/*
 * Shows a list of ContractInfo entries in a RecyclerView through a diffing ListAdapter.
 * getItemViewType maps each status to a number, onCreateViewHolder uses it to pick a tariff card
 * or a status row, and onBindViewHolder fills the chosen holder. Both holders send clicks through
 * TariffClickListener to the function given at construction and share the adapter's date formats.
 * Exceptions during binding are caught and passed to toTreat instead of being thrown.
 */
package app.tariff;

import app.media.model.ContractInfo;
import eu.zensarel.rceandroidlibrary.shared.entities.support.StatusValidity;

import databinding.WindowAttachWatcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.binding2.DetailRowBinding;
import app.binding2.ReceiptRowBinding;
import app.binding2.SummaryRowBinding;
import app.binding2.TextLayoutBindingBase;

import androidx.core.content.ContextCompat;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TariffAdapter extends ListAdapter {
    /**
     * Receives the clicked ContractInfo from every TariffClickListener that the holders create;
     * its return value is ignored.
     */
    public final Function1 itemClickListener;
    /**
     * Reads end dates written as year-month-day, a literal T, then hours, minutes and seconds,
     * using the default locale and time zone.
     */
    public final SimpleDateFormat inputFormat;
    /**
     * Style 3 is DateFormat.SHORT, so parsed end dates show in the default locale's short date
     * form.
     */
    public final DateFormat displayFormat;

    public TariffAdapter(Function1 actionInvoker) {
        // The diff callback decides, for each submitted list, which rows are moved, rebound or
        // left as they are.
        super(new TariffDiffCallback());
        this.itemClickListener = actionInvoker;
        this.inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        this.displayFormat = DateFormat.getDateInstance(3);
    }

    // View type by status: 1 valid, 2 erasable, 3 repaid, 4 suspended, 0 otherwise
    @Override
    public final int getItemViewType(int position) {
        // A missing status gives view type 0, which onCreateViewHolder renders as a tariff card.
        StatusValidity statusValidity = ((ContractInfo) getItem(position)).getStatusValidity();
        if (statusValidity == null) {
            return 0;
        }
        switch (statusValidity) {
            case Valid:
                return 1;
            case Erasable:
                return 2;
            case Suspended:
                return 4;
            case Repaid:
                return 3;
            default:
                // Any other status value also gives 0, the same as a missing status.
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns TariffViewHolder subclasses, and
        // bind then runs the override for that holder's layout.
        TariffViewHolder holder = (TariffViewHolder) viewHolder;
        Object item = getItem(position);
        holder.bind((ContractInfo) item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Erasable, repaid and suspended rows use the summary layout; valid (1) and everything
        // mapped to 0 use the card layout.
        if (viewType == 2 || viewType == 4 || viewType == 3) {
            // attachToRoot false leaves adding the row to RecyclerView, and the cast to
            // SummaryRowBinding throws unless DetailRowBinding is a subtype of it.
            WindowAttachWatcher binding = new DetailRowBinding(null, LayoutInflater.from(parent.getContext()).inflate(2131558519, parent, false));
            return new LoadedTariffViewHolder((SummaryRowBinding) binding);
        } else {
            // ReceiptRowBinding is cast to TextLayoutBindingBase in the same way for the card
            // holder.
            WindowAttachWatcher binding = new ReceiptRowBinding(null, LayoutInflater.from(parent.getContext()).inflate(2131558518, parent, false));
            return new TariffCardViewHolder((TextLayoutBindingBase) binding);
        }
    }

    /**
     * Items count as the same when contract ids match; contents compare by price and sold count.
     */
    public static final class TariffDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            ContractInfo oldItem = (ContractInfo) obj;
            ContractInfo newItem = (ContractInfo) obj2;
            // areEqual treats two null ids as equal, so entries without an id count as the same
            // item.
            return Intrinsics.areEqual(oldItem.getContractId(), newItem.getContractId());
        }

        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            ContractInfo oldItem = (ContractInfo) obj;
            ContractInfo newItem = (ContractInfo) obj2;
            // Only price and sold count decide whether a same-id item is rebound; two nulls
            // compare as equal here as well.
            return Intrinsics.areEqual(oldItem.getPriceAmount(), newItem.getPriceAmount()) && Intrinsics.areEqual(oldItem.getSold(), newItem.getSold());
        }
    }

    public abstract class TariffViewHolder extends RecyclerView.ViewHolder {
        /**
         * The default bind does nothing, and both concrete holders override it.
         */
        public void bind(ContractInfo contractInfo) {
        }

        public TariffViewHolder(View view) {
            super(view);
        }
    }

    public final class TariffCardViewHolder extends TariffViewHolder {
        public final TextLayoutBindingBase binding;
        public static final int viewType = 0;

        public TariffCardViewHolder(TextLayoutBindingBase itemTariffCardBinding) {
            super(itemTariffCardBinding.getRoot());
            this.binding = itemTariffCardBinding;
        }

        @Override
        public void bind(ContractInfo contractInfo) {
            String validityText;
            Integer productCode;
            TextLayoutBindingBase cardBinding = this.binding;
            TariffAdapter adapter = TariffAdapter.this;
            try {
                // A new listener is set on every bind, so a recycled row reports the contract it
                // shows now; kind 1 marks the card holder.
                cardBinding.getRoot().setOnClickListener(new TariffClickListener(adapter, contractInfo, 1));
                cardBinding.secondText.setText(contractInfo.getTitleProduct());
                Integer sold = contractInfo.getSold();
                // A null sold count counts as zero and hides the count row, while any nonzero
                // count, negative ones included, is shown.
                int soldCount = sold != null ? sold : 0;
                int count = 0;
                if (soldCount == 0) {
                    cardBinding.firstLayout.setVisibility(View.GONE);
                } else {
                    cardBinding.firstLayout.setVisibility(View.VISIBLE);
                    Integer soldValue = contractInfo.getSold();
                    if (soldValue != null) {
                        count = soldValue;
                    }
                    cardBinding.thirdText.setText(String.valueOf(count));
                    View view = cardBinding.getRoot();
                    // The plural text is chosen by count, so a count of 1 and a count of 3 can get
                    // different wording.
                    cardBinding.fourthText.setText(view.getContext().getResources().getQuantityText(2131886101, count));
                }
                // The end date is hidden when missing or empty, and always for product code 311
                if (contractInfo.getValidityEndDate() == null || (((validityText = contractInfo.getValidityEndDate()) == null || validityText.length() == 0) ? 1 : 0) != 0 ||
                        ((((productCode = contractInfo.getProductCode()) != null && productCode.intValue() == 311))
                        ? 1 : 0) != 0) {
                    cardBinding.secondLayout.setVisibility(View.GONE);
                } else {
                    cardBinding.secondLayout.setVisibility(View.VISIBLE);
                    TextView textView = cardBinding.firstText;
                    String dateText = String.valueOf(contractInfo.getValidityEndDate());
                    try {
                        // A parse or format failure shows an empty date and reports the exception,
                        // and the rest of the card still binds.
                        Date date = adapter.inputFormat.parse(dateText);
                        String string = adapter.displayFormat.format(date);
                        validityText = string;
                    } catch (Exception e) {
                        validityText = "";
                        ExceptionExtensionKt.toTreat(e);
                    }
                    textView.setText(validityText);
                }
            } catch (Exception e) {
                // An exception earlier in bind lands here, so the views after the failing step
                // keep whatever a recycled row last showed.
                ExceptionExtensionKt.toTreat(e);
            }
        }
    }

    public final class LoadedTariffViewHolder extends TariffViewHolder {
        public final SummaryRowBinding binding;
        public static final int viewType = 0;

        public LoadedTariffViewHolder(SummaryRowBinding summaryRowBinding) {
            super(summaryRowBinding.getRoot());
            this.binding = summaryRowBinding;
        }

        @Override
        public void bind(ContractInfo contractInfo) {
            SummaryRowBinding summaryRowBinding = this.binding;
            TariffAdapter adapter = TariffAdapter.this;
            try {
                // Kind 0 marks this summary holder for TariffClickListener; the item is captured
                // anew on each bind.
                summaryRowBinding.getRoot().setOnClickListener(new TariffClickListener(adapter, contractInfo, 0));
                summaryRowBinding.titleText.setText(contractInfo.getTitleProduct());
                Integer sold = contractInfo.getSold();
                int soldCount = sold != null ? sold : 0;
                int count = 0;
                if (soldCount == 0) {
                    summaryRowBinding.itemLayout.setVisibility(View.GONE);
                } else {
                    summaryRowBinding.itemLayout.setVisibility(View.VISIBLE);
                    Integer soldValue = contractInfo.getSold();
                    if (soldValue != null) {
                        count = soldValue;
                    }
                    summaryRowBinding.detailText.setText(String.valueOf(count));
                    View view = summaryRowBinding.getRoot();
                    summaryRowBinding.valueText.setText(view.getContext().getResources().getQuantityText(2131886101, count));
                }
                // A missing status hides the badge and returns; the other fields were already
                // filled above.
                StatusValidity statusValidity = contractInfo.getStatusValidity();
                if (statusValidity == null) {
                    summaryRowBinding.extraText.setVisibility(View.GONE);
                    return;
                }
                switch (statusValidity) {
                    case Suspended:
                        View view2 = summaryRowBinding.getRoot();
                        // Each badged status sets its own background and French label, and
                        // visibility is set every time because a recycled row may have hidden it.
                        summaryRowBinding.extraText.setBackground(ContextCompat.getDrawable(view2.getContext(), 2131230901));
                        summaryRowBinding.extraText.setText("Suspendu");
                        summaryRowBinding.extraText.setVisibility(View.VISIBLE);
                        break;
                    case Repaid:
                        View view3 = summaryRowBinding.getRoot();
                        summaryRowBinding.extraText.setBackground(ContextCompat.getDrawable(view3.getContext(), 2131230894));
                        summaryRowBinding.extraText.setText("Remboursé");
                        summaryRowBinding.extraText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Erasable rows also reach this layout, and they end up here with no
                        // badge.
                        summaryRowBinding.extraText.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        }
    }
}
