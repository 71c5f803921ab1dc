/*
 * The states run from the broadest view down to one article's detail.
 */
package app.callbacks

/** What the support screen shows: loading, the category list, a category's articles, or one article. */
enum class SupportScreenState {
    LOADING,
    SHOWING_CATEGORIES,
    SHOWING_ARTICLES,
    SHOWING_ARTICLE_DETAILS
}
