/*
 * Holds the single shared set of libphonenumber metadata sources. The constructor creates sources
 * for the main numbering data, the short-number data and the alternate formats. Each source gets
 * its own classpath prefix, but all three share one resource loader and one parser.
 */
package app.phonenumber;

import com.google.i18n.phonenumbers.metadata.init.ClassPathResourceMetadataLoader;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;
import com.google.i18n.phonenumbers.metadata.source.FormattingMetadataSourceImpl;
import com.google.i18n.phonenumbers.metadata.source.MetadataSourceImpl;
import com.google.i18n.phonenumbers.metadata.source.RegionMetadataSourceImpl;

import app.router.PrefixedKeyFunction;

public final class PhoneMetadataRegistry {
    /**
     * Created when the class is initialized, which also runs the constructor's source setup.
     */
    public static final PhoneMetadataRegistry INSTANCE = new PhoneMetadataRegistry();
    public final MetadataParser metadataSink = MetadataParser.newLenientParser();
    public final ClassPathResourceMetadataLoader metadataIndex = new ClassPathResourceMetadataLoader();
    public final PrefixedKeyFunction phoneMetadataLoader = new PrefixedKeyFunction("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    public PhoneMetadataRegistry() {
        // Field initializers run before this body, so the loader, index and parser passed here are
        // already set.
        new MetadataSourceImpl(this.phoneMetadataLoader, this.metadataIndex, this.metadataSink);
        new RegionMetadataSourceImpl(new PrefixedKeyFunction("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto"), this.metadataIndex, this.metadataSink);
        new FormattingMetadataSourceImpl(new PrefixedKeyFunction("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto"), this.metadataIndex, this.metadataSink);
    }
}
