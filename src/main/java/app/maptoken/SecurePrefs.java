package app.maptoken;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.SdkCredentials;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import android.content.SharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;


import app.calypso.HamCertificate;
import app.calypso.KeyMaterial;

/**
 * Stores secure data between app runs.
 */
public final class SecurePrefs {

    /**
     * Stays null until init succeeds. While it is null, every accessor returns its default and
     * every write is skipped.
     */
    public static SharedPreferences prefs = null;
    /**
     * A single permit guards both store creation and every read or write. It is not reentrant, so
     * code holding it must not call another accessor of this class.
     */
    public static final Semaphore prefsLock = new Semaphore(1);

    /**
     * Obtains integer from the shared preferences.
     * @param defaultValue Value to return if no key value exists.
     * @param key Key of the value to retrieve.
     * @return stored value or default value if key is nonexistent.
     */
    public static int getInt(int defaultValue, String key) {
        int objectId = defaultValue;
        try {
            prefsLock.acquire();

            if (prefs != null) {
                objectId = prefs.getInt(key, defaultValue);
            }
        } catch (Exception ignored) {
            ExceptionExtensionKt.toTreat(ignored);
        } finally {
            prefsLock.release();
        }

        return objectId;
    }

    /**
     * Obtains a string from the shared preferences.
     * @param key Key of the value to retrieve.
     * @param defaultValue Value to return if no key value exists.
     * @return stored value or default value if key is nonexistent.
     */
    public static String getString(String key, String defaultValue) {
        String objectId = defaultValue;
        try {
            prefsLock.acquire();
            if (prefs != null) {
                objectId = prefs.getString(key, defaultValue);
            }
        } catch (Exception ignore) {
            ExceptionExtensionKt.toTreat(ignore);
        } finally {
            prefsLock.release();
        }

        return objectId;
    }

    /**
     * Gets a BigInteger object from shared preferences.
     * Values are stored as String so this method can be used to obtain big or small integer values.
     * @param key Key of the value to obtain.
     * @return stored value or 0 if no value is stored.
     */
    public static BigInteger getBigInteger(String key) {
        try {
            prefsLock.acquire();

            String objectId = "0";

            if (prefs != null) {
                objectId = prefs.getString(key, "0");
            }
            if (objectId == null) {
                objectId = "0";
            }
            // Stored text that is not a number throws here and falls through to a result of zero.
            return new BigInteger(objectId);

        } catch (Exception ignore) {
            ExceptionExtensionKt.toTreat(ignore);
        } finally {
            prefsLock.release();
        }

        return new BigInteger("0");
    }

    /**
     * Clears the secure preferences, keeping only the migration flag and the
     * stored login data.
     */
    public static void migrateSecurePrefs() {
        try {
            final String SHARED_PREFERENCES_SECURE_PREFERENCE_MIGRATION_DONE = "SHARED_PREFERENCES_SECURE_PREFERENCE_MIGRATION_DONE";
            final String SHARED_PREFERENCES_LOGIN = "SHARED_PREFERENCES_LOGIN";
            final String SHARED_PREFERENCES_PASSWORD = "SHARED_PREFERENCES_PASSWORD";
            final String SHARED_PREFERENCES_PASSPHRASE = "SHARED_PREFERENCES_PASSPHRASE";
            final String SHARED_PREFERENCES_VERSION_APP = "SHARED_PREFERENCES_VERSION_APP";
            // Read before the clear below so that the flag survives it.
            boolean securePreferenceMigrationDone = getBoolean(SHARED_PREFERENCES_SECURE_PREFERENCE_MIGRATION_DONE, false);

            // Credentials are fetched before the clear, and the values are written back
            // afterwards.
            CallerCredentials callerCredentials = SdkCredentials.getStoredCredentials();

            try {
                prefsLock.acquire();
                if (prefs != null) {
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.clear();
                    edit.commit();
                }
            }   catch (Exception exception) {
                ExceptionExtensionKt.toTreat(exception);
            } finally   {
                prefsLock.release();
            }

            // Each put below acquires the lock itself, so these calls must stay outside the locked
            // clear block.
            putBoolean(SHARED_PREFERENCES_SECURE_PREFERENCE_MIGRATION_DONE, securePreferenceMigrationDone);

            // Null credential fields are stored as "".
            putString(SHARED_PREFERENCES_LOGIN, callerCredentials.getLogin() != null ? callerCredentials.getLogin(): "");
            putString(SHARED_PREFERENCES_PASSWORD, callerCredentials.getPassword() != null ? callerCredentials.getPassword(): "");
            putString(SHARED_PREFERENCES_PASSPHRASE, callerCredentials.getPassphrase() != null ? callerCredentials.getPassphrase(): "");
            putString(SHARED_PREFERENCES_VERSION_APP, callerCredentials.getVersionApp() != null ?  callerCredentials.getVersionApp(): "");

        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
        }
    }

    /**
     * Initialize the internal SDK data storage and encryption mechanism.
     * @param contextFromUnknownSource Used to obtain the application context.
     */
    public static void init(Context contextFromUnknownSource) {
        Intrinsics.checkNotNullParameter(contextFromUnknownSource, "contextFromUnknownSource");
        try {
            // The null check and the creation both happen under the lock, so concurrent callers
            // cannot create the store twice.
            prefsLock.acquire();

            if (prefs != null) {
                // The finally block still releases the lock on this early return.
                return;
            }

            Context applicationContext = contextFromUnknownSource.getApplicationContext();
            if (applicationContext == null) {
                return;
            }


            prefs = createEncryptedPrefs(applicationContext);

        } catch (Exception ignored) {
            ExceptionExtensionKt.toTreat(ignored);
        } finally {
            SecurePrefs.prefsLock.release();
        }

    }

    /**
     * Stores a HashMap in the secure shared preferences.
     * @param key to store the hashMap.
     * @param inputMap the map to store.
     */
    public static void putMap(String key, HashMap inputMap) {
        try {
            prefsLock.acquire();
            Gson gson = new Gson();
            String json = gson.toJson(inputMap);
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(key, json);
                edit.commit();
            }
        } catch (Exception ignored) {
            ExceptionExtensionKt.toTreat(ignored);
        } finally {
            prefsLock.release();
        }
    }

    /**
     * Stores a certificate under the given ISN in the secure shared preferences.
     * @param cert certificate to store.
     * @param isn key under which the certificate is stored.
     */
    public static void storeCertificate(HamCertificate cert, String isn) {
        try {
            final String kCerts = "KCERTS";
            HashMap map = getMap(kCerts);

            if (map == null) {
                map = new HashMap<String, String>();
            }

            try {

                HashMap kcertsHashMap;
                kcertsHashMap = map;
                String isnHex = isn;
                // The certificate is kept as uppercase hex under the ISN, and storing again for
                // the same ISN replaces it.
                kcertsHashMap.put(isnHex, HexUtils.bytesToHex(cert.getEncoded()));
                putMap(kCerts, kcertsHashMap);

            } catch (Exception ignored) {
                ExceptionExtensionKt.toTreat(ignored);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

    }

    /**
     * Stores a certificate and its public key in the secure shared preferences.
     * @param pair certificate and public key to store.
     */
    public static void storeKeyPairCertificate(KeyMaterial pair) {
        try {
            final String sCerts = "SCERTS";
            final String sCertsPriv = "SCERTS_PK";
            final String mIsnSCert = "ISN_SCERT";
            HashMap certs = getMap(sCerts);
            HashMap pkeys = getMap(sCertsPriv);
            if (certs == null) {
                certs = new HashMap<String, String>();
            }

            if (pkeys == null) {
                pkeys = new HashMap<String, String>();
            }

            try {

                HashMap scertsHashMap;
                scertsHashMap = certs;
                // Both maps use the fixed key ISN_SCERT, so only one key material is kept and each
                // store replaces the previous one.
                scertsHashMap.put(mIsnSCert, HexUtils.bytesToHex(pair.getEncoded()));

                HashMap scertsPKHashMap;
                scertsPKHashMap = pkeys;
                scertsPKHashMap.put(mIsnSCert, HexUtils.bytesToHex(pair.getPublicKey().getEncoded()));

                putMap(sCerts, scertsHashMap);
                putMap(sCertsPriv, scertsPKHashMap);

            } catch (CertificateEncodingException ingored) {
                ExceptionExtensionKt.toTreat(ingored);
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Gets boolean from secure pred shared preferences.
     * @param key to obtain the value.
     * @param defaultValue returned if no value is stored.
     * @return boolean value.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean objectId = defaultValue;
        try {
            prefsLock.acquire();
            if (prefs != null) {
                objectId = prefs.getBoolean(key, defaultValue);
            }
        } catch (Exception ignored) {
            ExceptionExtensionKt.toTreat(ignored);
        } finally {
            prefsLock.release();
        }

        return objectId;
    }

    public static SharedPreferences createEncryptedPrefs(Context context) {
        SharedPreferences mPrefs = null;

        try {
            // Builds a 256-bit AES-GCM master key spec. Purpose 3 combines encrypt (1) and decrypt
            // (2).
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .setKeySize(256)
                    .build();

            Intrinsics.checkNotNullExpressionValue(keyGenParameterSpec, "build(...)");

            MasterKey.Builder masterKeyBuilder = new MasterKey.Builder(context, "_androidx_security_master_key_");


            masterKeyBuilder.setKeyGenParameterSpec(keyGenParameterSpec);


            mPrefs = EncryptedSharedPreferences.create(context, "SharedPreferences_Encrypted", masterKeyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

        } catch (Exception ignored) {
            // On failure this returns null, which leaves prefs null so every accessor falls back
            // to its default.
            ExceptionExtensionKt.toTreat(ignored);
        }

        return mPrefs;
    }

    /**
     * Obtains the certificate associated with an ISN.
     * @param isn used to retrieve the certificate.
     * @return a certificate if the keyword is present.
     */
    public static HamCertificate getCertificate(String isn) {
        try {
            Map certs = getMap("KCERTS");
            if (certs != null) {
                String certHex;
                String storedHex = (String)certs.get(isn);
                if (storedHex != null) {
                    certHex = storedHex;
                    // Reverses the hex encoding used in storeCertificate.
                    return new HamCertificate(HexUtils.hexToBytes(certHex));
                }
            }

            return null;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
    }

    /**
     * Obtains the stored certificate and public key from the shared preferences.
     * @return the stored key material, or null if none is stored.
     */
    public static KeyMaterial getKeyPairCertificate() {
        try {
            String publicKey = null;
            final String sCerts = "SCERTS";
            final String sCertsPriv = "SCERTS_PK";
            final String mIsnSCert = "ISN_SCERT";
            Map oKeyCerts = getMap(sCerts);
            Map oKeyPriv = getMap(sCertsPriv);


            if ((Map) oKeyCerts != null && (Map) oKeyPriv != null) {
                String cert = (String)((Map) oKeyCerts).get(mIsnSCert);
                String certPriv = (String) ((Map) oKeyPriv).get(mIsnSCert);

                if (cert != null && certPriv != null) {

                    try {
                        String keyAlgorithm = "RSA";
                        publicKey = certPriv;
                        KeyFactory kf = KeyFactory.getInstance(keyAlgorithm);
                        // The public key is stored as hex of its X.509 encoding and is rebuilt
                        // here as an RSA key.
                        X509EncodedKeySpec pkSpec = new X509EncodedKeySpec(HexUtils.hexToBytes(publicKey));
                        PublicKey publidKeyObj = kf.generatePublic(pkSpec);
                        return new KeyMaterial(HexUtils.hexToBytes(cert), publidKeyObj);

                    } catch (InvalidKeySpecException ignored) {
                        ExceptionExtensionKt.toTreat(ignored);
                    } catch (NoSuchAlgorithmException ignored) {
                        ExceptionExtensionKt.toTreat(ignored);
                    }
                }
            }
        } catch (Exception ignored) {
            ExceptionExtensionKt.toTreat(ignored);
        }
        return null;

    }

    /**
     * Stores an integer key in the secure shared preferences.
     * @param id int value to store.
     * @param key associated with the value.
     */
    public static void putInt(int id, String key) {
        try {
            prefsLock.acquire();
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putInt(key, id);
                edit.commit();
            }
        } catch (Exception ignored) {
            ExceptionExtensionKt.toTreat(ignored);
        } finally {
            prefsLock.release();
        }
    }

    /**
     * Stores an String key in the secure shared preferences.
     * @param id String value to store.
     * @param key associated with the value.
     */
    public static void putString(String key, String id) {
        try {
            prefsLock.acquire();
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(key, id);
                edit.commit();
            }
        } catch (Exception ignored) {
            ExceptionExtensionKt.toTreat(ignored);
        } finally {
            prefsLock.release();
        }
    }

    /**
     * Stores an boolean key in the secure shared preferences.
     * @param key associated with the value.
     * @param id boolean value to store.
     */
    public static void putBoolean(String key, boolean id) {
        try {
            prefsLock.acquire();
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean(key, id);
                edit.commit();
            }
        } catch (Exception ignored) {
            ExceptionExtensionKt.toTreat(ignored);
        } finally {
            prefsLock.release();
        }
    }

    /**
     * Obtains a hashmap from the secure shared preferences
     * @param key to obtain the hashmap.
     * @return a HashMap of preferences.
     */
    public static HashMap getMap(String key) {
        HashMap map = null;

        try {
            prefsLock.acquire();
            String json = null;
            if (prefs != null) {
                json = prefs.getString(key, null);
            }

            Type type = new StringMapTypeToken().getType();
            // Gson returns null for null JSON, so a missing key yields a null map. Callers then
            // start from a new map.
            return (HashMap) new Gson().fromJson(json, type);
        } catch (Exception ignore) {
            ExceptionExtensionKt.toTreat(ignore);
        } finally {
            prefsLock.release();
        }

        return map;
    }

    /**
     * Stores an String in the secure shared preferences.
     * @param v String value to store.
     * @param key associated with the value.
     */
    public static void putStringValue(String v, String key) {
        try {
            prefsLock.acquire();
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(key, v);
                edit.commit();
            }
        } catch (Exception ignored) {
            ExceptionExtensionKt.toTreat(ignored);
        } finally {
            prefsLock.release();
        }
    }
}
