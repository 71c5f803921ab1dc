/*
 * Listens to the radio group of ticket counts. On each change it marks that a choice exists,
 * clears the tint of every option and tints only the checked one. It then copies that option's
 * label into the input field, and the field's own text watcher does the checking and pricing.
 */
package click;

import android.content.res.ColorStateList;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import eu.zensarel.nfcniceticket.ui.tariff.articles.ArticleNumberSelectionBeforePaymentActivity;

/**
 * Ticket-count options of the article selection screen: the checked option takes the given
 * background and text colours and its number goes into the input field, whose InputWatcher then
 * checks it and prices the submit button.
 */
public final class EventCallback implements RadioGroup.OnCheckedChangeListener {
    public final ArticleNumberSelectionBeforePaymentActivity activity;
    public final ColorStateList background;
    public final ColorStateList text;

    public EventCallback(ArticleNumberSelectionBeforePaymentActivity activity, ColorStateList background, ColorStateList text) {
        this.activity = activity;
        this.background = background;
        this.text = text;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton checked = group.findViewById(checkedId);
        // findViewById returns null for -1, the id a cleared group reports, so clearing the group
        // changes nothing.
        if (checked == null) return;
        activity.setHasSelection(true);
        // Every child is cast to RadioButton, so the group must hold only radio buttons. Resetting
        // all tints first leaves exactly one tinted option after each change.
        for (int i = 0; i < group.getChildCount(); i++) {
            ((RadioButton) group.getChildAt(i)).setBackgroundTintList(null);
        }
        checked.setBackgroundTintList(background);
        checked.setTextColor(text);
        activity.articleNumberSelectionBeforePaymentActivityBinding.inputField.setText(checked.getText());
    }
}
