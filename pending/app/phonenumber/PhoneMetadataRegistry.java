package app.phonenumber;

import metadata.MetadataIndex;
import metadata.MetadataSink;

import app.router.AltRouterConfig;
import app.router.CachePipeline;
import app.router.PrefixedKeyFunction;
import app.router.RouterConfig;

/**
 * Sets up metadata loading for three resource prefixes that share one index and sink.
 */
public final class PhoneMetadataRegistry {
    public static final PhoneMetadataRegistry INSTANCE = new PhoneMetadataRegistry();
    public final MetadataSink metadataSink = new MetadataSink();
    public final MetadataIndex metadataIndex = new MetadataIndex();
    public final PrefixedKeyFunction phoneMetadataLoader = new PrefixedKeyFunction("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    /**
     * Each pipeline's result is discarded. Only the shared index and sink are kept, along with
     * whatever the constructors register into them.
     */
    public PhoneMetadataRegistry() {
        new CachePipeline(this.phoneMetadataLoader, this.metadataIndex, this.metadataSink);
        new AltRouterConfig(new PrefixedKeyFunction("/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto"), this.metadataIndex, this.metadataSink);
        new RouterConfig(new PrefixedKeyFunction("/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto"), this.metadataIndex, this.metadataSink);
    }
}
