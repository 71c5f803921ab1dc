/*
 * Case-sensitive ordering by name. A null or non-Country element throws.
 */
package comparators

import app.country.Country

/** Orders the country picker's list by country name. */
class CountryComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = (a as Country).name.compareTo((b as Country).name)
}
