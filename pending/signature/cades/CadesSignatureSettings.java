/*
 * Holds one DecodeTree of settings and hands it out through SettingsProvider.getValue as the
 * provider's Value. The no-argument constructor builds a fresh tree seeded with one default entry,
 * while the other constructor adopts the caller's tree unchanged. Loading the class registers the
 * "ETSI.CAdES.detached" key name with PropertyKey.
 */
package signature.cades;

import providers.SettingsProvider;

import java.util.concurrent.ConcurrentHashMap;

import properties.DecodeTree;
import properties.PropertyKey;
import properties.Value;

public class CadesSignatureSettings implements SettingsProvider {
    public final DecodeTree settings;

    static {
        ConcurrentHashMap concurrentHashMap = PropertyKey.registry;
        ConcurrentHashMap concurrentHashMap2 = PropertyKey.registry;
        ConcurrentHashMap concurrentHashMap3 = PropertyKey.registry;
        ConcurrentHashMap concurrentHashMap4 = PropertyKey.registry;
        ConcurrentHashMap concurrentHashMap5 = PropertyKey.registry;
        ConcurrentHashMap concurrentHashMap6 = PropertyKey.registry;
        // Static initialisation runs once, when the class loads, so this name is registered before
        // the first constructor reads the PropertyKey constants.
        PropertyKey.register("ETSI.CAdES.detached");
        ConcurrentHashMap concurrentHashMap7 = PropertyKey.registry;
    }

    public CadesSignatureSettings() {
        DecodeTree decodeTree = new DecodeTree();
        this.settings = decodeTree;
        // Only this constructor adds the default entry; a tree passed to the other constructor
        // keeps exactly the entries it already has.
        decodeTree.put(PropertyKey.keyConstant, PropertyKey.valueConstant);
    }

    @Override // providers.SettingsProvider
    public final Value getValue() {
        return this.settings;
    }

    public CadesSignatureSettings(DecodeTree decodeTree) {
        this.settings = decodeTree;
    }
}
