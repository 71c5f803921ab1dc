/*
 * Names the four pages of account creation, in pager order.
 */
package onboarding

/** The account creation pager's pages, in order (CreateAccountLambda): two form steps, the terms, the wait. */
enum class OnBoardingStep {
    FIRST_STEP,
    SECOND_STEP,
    TERMS,
    CREATION
}
