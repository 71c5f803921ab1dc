/*
 * Acts as a four-argument function whose behaviour is picked by kind, with owner cast to a
 * different type in each branch. With kind 0 it asks the owner repository's provider to load a
 * font from the four arguments and yields a Typeface. With any other kind it reads the arguments
 * as box edges and sets them as dimensions on a ViewStructure, returning Unit.
 */
package typeface

import android.graphics.Typeface
import android.view.ViewStructure
import fonts.FontRequest
import fonts.FontResolver
import fonts.FontStyle
import fonts.FontSuccess
import fonts.ResourceHelper
import fonts.ResourceIcons
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

internal class TypefaceLoader : Lambda<Any>, Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * Selects the branch in invoke: 0 loads a typeface, and every other value sets view
     * dimensions.
     */
    val kind: Int
    val owner: Any

    constructor(owner: Any, kind: Int) : super(4) {
        this.kind = kind
        this.owner = owner
    }

    override fun invoke(request: Any?, loadingStrategy: Any?, onFontReady: Any?, params: Any?): Any {
        return when (kind) {
            0 -> {
                val repository = owner as ConsentRepository
                val result = (repository.provider as FontResolver).load(
                    request as FontRequest,
                    loadingStrategy as ResourceIcons,
                    (onFontReady as ResourceHelper).value,
                    (params as FontStyle).value
                )
                if (result is FontSuccess) {
                    result.value as Typeface
                } else {
                    // results that are not final are chained onto the owner's tracker
                    val tracker = TypefaceTracker(result, repository.typefaceTracker)
                    repository.typefaceTracker = tracker
                    tracker.typeface as Typeface
                }
            }
            else -> {
                // Edges become an offset plus a size. For example, left 10, top 20, right 50 and
                // bottom 80 give width 40 and height 60, with both scroll values set to 0.
                val left = (request as Number).toInt()
                val top = (loadingStrategy as Number).toInt()
                val right = (onFontReady as Number).toInt()
                val bottom = (params as Number).toInt()
                (owner as ViewStructure).setDimens(
                    left,
                    top,
                    0,
                    0,
                    right - left,
                    bottom - top
                )
                Unit
            }
        }
    }
}
