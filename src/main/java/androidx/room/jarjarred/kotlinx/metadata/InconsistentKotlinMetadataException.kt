package androidx.room.jarjarred.kotlinx.metadata

/**
 * Signals that the data inside a [KotlinClassMetadata.Class], [KotlinClassMetadata.FileFacade],
 * or [KotlinClassMetadata.MultiFileClassPart] does not represent a valid Kotlin class metadata.
 */
public class InconsistentKotlinMetadataException(message: String, cause: Throwable? = null) :
    IllegalArgumentException(message, cause)
