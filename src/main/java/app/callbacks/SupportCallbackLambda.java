/*
 * Adapts two support-screen callbacks to Kotlin's one-argument function type, chosen by kind. Kind
 * 0 takes an article id string and loads that article, and any other kind takes a category
 * JsonObject and loads details for its id. Both return Unit and hand exceptions to toTreat.
 */
package app.callbacks;

import kotlin.Unit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import eu.zensarel.nfcniceticket.ui.support.SupportComponentActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class SupportCallbackLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SupportComponentActivity activity;

    public SupportCallbackLambda(SupportComponentActivity supportComponentActivity, int i) {
        this.kind = i;
        this.activity = supportComponentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SupportComponentActivity supportComponentActivity = this.activity;
        switch (i) {
            case 0:
                String articleId = (String) obj;
                int i6 = 0;
                // checkNotNullParameter runs before the try, so a null argument throws out of
                // invoke rather than reaching toTreat.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(articleId, "articleId");
                try {
                    supportComponentActivity.loadArticle(articleId);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                return unit;
            default:
                JsonObject category = (JsonObject) obj;
                int i10 = 0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "category");
                try {
                    JsonElement jsonElement = category.get("id");
                    // A missing "id" member yields null, which is replaced by "", so
                    // loadArticleDetails always receives a non-null string.
                    String asString = jsonElement == null ? null : jsonElement.getAsString();
                    if (asString == null) {
                        asString = "";
                    }
                    supportComponentActivity.loadArticleDetails(asString);
                } catch (Exception e10) {
                    ExceptionExtensionKt.toTreat(e10);
                }
                return unit;
        }
    }
}
