package app.country

/** A country of the country picker: ISO code ("FR"), dial code ("+33") and display name. */
class Country(@JvmField val code: String, @JvmField val phoneNoCode: String, @JvmField val name: String)
