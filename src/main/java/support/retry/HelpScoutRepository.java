/*
 * Wraps three ArticleApi requests in Failsafe calls that retry under a policy built for each call:
 * collection categories, one article, and a category's articles. Each method takes a fresh
 * Retrofit call from the gateway and builds a RetryPolicy through
 * StringFieldAppender.withDelayAndMaxRetries with 1L and 3. It then attaches RetryLogListener
 * kinds for failed attempts and retries, and composes the call with that policy. The returned
 * FailsafeCall has not run yet; the caller executes it.
 */
package support.retry;

import helpers.StringFieldAppender;

import com.google.gson.JsonElement;

import dev.failsafe.RetryPolicy;
import dev.failsafe.retrofit.FailsafeCall;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

import app.api.ArticleApi;

public final class HelpScoutRepository {
    public final ArticleApi gateway;

    public HelpScoutRepository(ArticleApi supportGatewayInterface) {
        Intrinsics.checkNotNullParameter(supportGatewayInterface, "supportGatewayInterface");
        this.gateway = supportGatewayInterface;
    }

    public final FailsafeCall fetchAllArticles() {

        Call<JsonElement> call = gateway.getCollectionCategories();

        // Kind 0 logs each failed attempt's exception and kind 1 logs the attempt count on retry;
        // the other two methods use kinds 2/3 and 4/5, which log the same messages.
        RetryPolicy retryPolicy = StringFieldAppender.withDelayAndMaxRetries(1L, RetryPolicy.builder(), 3)
                .onFailedAttempt(new RetryLogListener(0))
                .onRetry(new RetryLogListener(1))
                .build();

        Intrinsics.checkNotNullExpressionValue(retryPolicy, "build(...)");

        // The empty array means this single policy is the only one applied.
        FailsafeCall failsafeCall = FailsafeCall.with(retryPolicy, new RetryPolicy[0]).compose(call);
        Intrinsics.checkNotNullExpressionValue(failsafeCall, "compose(...)");

        return failsafeCall;
    }

    public final FailsafeCall fetchArticle(String articleId) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");

        Call<JsonElement> call = gateway.getArticle(articleId);

        RetryPolicy retryPolicy = StringFieldAppender.withDelayAndMaxRetries(1L, RetryPolicy.builder(), 3)
                .onFailedAttempt(new RetryLogListener(2))
                .onRetry(new RetryLogListener(3))
                .build();

        Intrinsics.checkNotNullExpressionValue(retryPolicy, "build(...)");

        FailsafeCall failsafeCall = FailsafeCall.with(retryPolicy, new RetryPolicy[0]).compose(call);
        Intrinsics.checkNotNullExpressionValue(failsafeCall, "compose(...)");

        return failsafeCall;
    }

    public final FailsafeCall fetchArticleByKey(String categoryId) {


        Call<JsonElement> call = gateway.getCategoryArticles(categoryId);

        RetryPolicy retryPolicy = StringFieldAppender.withDelayAndMaxRetries(1L, RetryPolicy.builder(), 3)
                .onFailedAttempt(new RetryLogListener(4))
                .onRetry(new RetryLogListener(5))
                .build();

        Intrinsics.checkNotNullExpressionValue(retryPolicy, "build(...)");

        FailsafeCall failsafeCall = FailsafeCall.with(retryPolicy, new RetryPolicy[0]).compose(call);
        Intrinsics.checkNotNullExpressionValue(failsafeCall, "compose(...)");

        return failsafeCall;
    }
}
