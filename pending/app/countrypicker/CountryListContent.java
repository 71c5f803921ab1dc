/*
 * Emits the body of the picker scaffold: a column layout node holding the lazy country list. It
 * builds the column node directly through the composer: it creates or reuses the node, then sets
 * the measure policy, locals, key hash and modifier. Inside, a remembered CountryLazyListBuilder
 * becomes the lazy column's content. That builder is rebuilt only when countries, the selection
 * callback or either color changes. searchQuery and filteredCountries are not part of that check,
 * because the builder reads them when it is invoked.
 */
package app.countrypicker;

import app.lambdas.ComposeLocalKey;
import app.lambdas.ComposeLocals;
import app.lambdas.Composer;
import app.lambdas.ComposerConstants;
import app.lambdas.ComposerImpl;
import app.lambdas.LocalValueMap;
import app.lambdas.MutableState;
import app.lambdas.MutableStateFactory;

import core.Unit;

import functions.ActionInvoker;
import functions.Function3;

import helpers.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import layout.Arrangements;
import layout.ColumnPolicies;
import layout.ColumnPolicy;
import layout.ContentPadding;
import layout.VerticalArrangement;

import lists.CoroutineRunner;

import node.KeyHashSetter;
import node.NodeConstructor;
import node.NodeOps;
import node.UiNode;

import ui.AlignmentValues;
import ui.Alignments;
import ui.Modifier;
import ui.ModifierCompanion;
import ui.ModifierMaterializer;

import java.util.List;

/**
 * Lazy list body content for the country picker dialog.
 * Renders filtered/default country rows with selection handling.
 */
public final class CountryListContent implements Function3 {
    public final List countries;
    public final ActionInvoker onCountrySelected;
    public final long backgroundColor;
    public final long textColor;
    public final MutableState searchQuery;
    public final MutableState filteredCountries;

    public CountryListContent(long backgroundColor, long textColor, MutableState mutableState, MutableState mutableState2, ActionInvoker onCountrySelected, List countries) {
        this.countries = countries;
        this.onCountrySelected = onCountrySelected;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.searchQuery = mutableState;
        this.filteredCountries = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ContentPadding paddingValues = (ContentPadding) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
        // If bits 1–2 are unset, the padding's change state is computed here (4 changed, 2 same)
        // and merged in. Example: incoming 16 with unchanged padding gives 18, and 18 & 19 = 18,
        // so a skipping composer reuses the group; with changed padding 16|4 = 20, and 20 & 19 =
        // 16, so it recomposes.
        if ((((intValue & 6) == 0 ? intValue | (((ComposerImpl) composer).changed(paddingValues) ? 4 : 2) : intValue) & 19) == 18) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ComposeLocalKey localKey = ComposeLocals.marker;
        VerticalArrangement arrangement = Arrangements.top;
        Alignments.companion.getClass();
        ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(arrangement, AlignmentValues.start, composer, 0);
        // The current composite key hash is captured before the node is started, then stored on
        // the node below.
        int keyHash = MutableStateFactory.currentKeyHash(composer);
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        LocalValueMap locals = composerImpl2.currentLocals();
        Modifier modifier = ModifierMaterializer.materialize(composer, ModifierCompanion.INSTANCE);
        UiNode.companion.getClass();
        NodeConstructor factory = NodeOps.constructor;
        // Emitting a node requires an applier; without one, invalidApplier is called and the throw
        // ends the method.
        if (composerImpl2.applier == null) {
            MutableStateFactory.invalidApplier();
            throw null;
        }
        composerImpl2.startNode();
        // On first insertion a new node is made from the factory; on recomposition the existing
        // node is reused and only its values are updated by the setters that follow.
        if (composerImpl2.inserting) {
            composerImpl2.createNode(factory);
        } else {
            composerImpl2.useNode();
        }
        MutableStateFactory.setNodeValue(composer, NodeOps.setMeasurePolicy, columnPolicy);
        MutableStateFactory.setNodeValue(composer, NodeOps.setLocals, locals);
        KeyHashSetter keyHashSetter = NodeOps.setKeyHash;
        // The key hash is written only when inserting or when the remembered value differs from
        // the current hash, so unchanged nodes are not rewritten.
        if (composerImpl2.inserting || !Intrinsics.areEqual(composerImpl2.rememberedValue(), keyHash)) {
            StringFormatter.applyKeyHash(keyHash, composerImpl2, keyHash, keyHashSetter);
        }
        MutableStateFactory.setNodeValue(composer, NodeOps.setModifier, modifier);
        // Order matters: the scaffold padding is applied first, then the "countryList" test tag,
        // then the c_2.c modifier.
        Modifier listModifier = TestTags.tag(androidx.compose.foundation.layout.b_2.f(ModifierCompanion.INSTANCE, paddingValues), "countryList").then(androidx.compose.foundation.layout.c_2.c);
        boolean countriesChanged = composerImpl2.changedInstance(this.countries);
        ActionInvoker actionInvoker = this.onCountrySelected;
        boolean callbackChanged = composerImpl2.changed(actionInvoker);
        long backgroundColor = this.backgroundColor;
        // The non-short-circuit | keeps all four change checks running on every composition, so
        // the composer's slot reads stay in step even when an earlier check is already true.
        boolean changed = countriesChanged | callbackChanged | composerImpl2.changedLong(backgroundColor);
        long textColor = this.textColor;
        boolean anyChanged = changed | composerImpl2.changedLong(textColor);
        Object remembered = composerImpl2.rememberedValue();
        if (anyChanged || remembered == ComposerConstants.EMPTY) {
            CountryLazyListBuilder countryLazyListBuilder = new CountryLazyListBuilder(backgroundColor, textColor, this.searchQuery, this.filteredCountries, actionInvoker, this.countries);
            composerImpl2.updateRememberedValue(countryLazyListBuilder);
            remembered = countryLazyListBuilder;
        }
        // The remembered builder is the lazy column's content block.
        CoroutineRunner.lazyColumn(listModifier, null, null, null, null, null, false, (ActionInvoker) remembered, composer, 0);
        // end(true) closes the node started above, so the lazy column becomes the column node's
        // child.
        composerImpl2.end(true);
        return Unit.INSTANCE;
    }
}
