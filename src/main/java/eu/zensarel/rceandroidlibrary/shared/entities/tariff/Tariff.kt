/*
 * Describes a tariff as Gson reads and writes it: identifiers, text, a type number, availability,
 * travel and usage durations, the Article list it offers and an optional OvdStructure. Nested
 * articles and ovd go through their own annotated classes, so their key names are set there.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.tariff

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.rceandroidlibrary.util.DumpReferenceGenerator

/**
 * id and tariffId are separate fields: id defaults to DumpReferenceGenerator.generate(), run anew
 * for each instance built with defaults, including Gson's build through the no-argument
 * constructor, then overwritten when the JSON holds an id key. A missing articles key leaves an
 * empty list.
 */
@Keep
data       class Tariff (

          @Expose @SerializedName(value =  "id"                        ) var id                      : String      = DumpReferenceGenerator.generate(),
          @Expose @SerializedName(value =  "tariff-id"                 ) var tariffId                : String      = "",
          @Expose @SerializedName(value =  "name"                      ) var name                    : String      = "",
          @Expose @SerializedName(value =  "description"               ) var description             : String      = "",
          @Expose @SerializedName(value =  "contract-tariff-provider"  ) var contractTariffProvider  : String      = "",
          @Expose @SerializedName(value =  "type"                      ) var type                    : Int         = 0,
          @Expose @SerializedName(value =  "available"                 ) var available               : Boolean     = false,
          @Expose @SerializedName(value =  "articles"                  ) var articles                : List<Article> = listOf(),
          @Expose @SerializedName(value =  "travel-duration"           ) var travelDuration          : Int         = 0,
          @Expose @SerializedName(value =  "usage-duration"            ) var usageDuration           : Int         = 0,
          @Expose @SerializedName(value =  "ovd"                       ) var ovd                     : OvdStructure? = null




)
