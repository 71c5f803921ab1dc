package account.flow;

import android.app.Activity;
import android.content.Context;

import eu.zensarel.nfcniceticket.ui.cgv.CGVActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * One action type with three behaviors, chosen by $r8$classId. The f$ fields must be passed in the
 * types the chosen case casts them to, or invoke throws ClassCastException.
 */
public final class CgvCheckAction implements kotlin.jvm.functions.Function0 {
   public final int $r8$classId;
   public final Object f$0;
   public final Object f$1;
   public final Object f$2;

   public CgvCheckAction(Object var1, Object var2, Object var3, int var4) {
      this.$r8$classId = var4;
      this.f$0 = var1;
      this.f$1 = var2;
      this.f$2 = var3;
   }

   @Override
   public final Object invoke() {
      switch (this.$r8$classId) {
         case 0: {
            Activity act = (Activity) this.f$0;
            androidx.activity.result.ActivityResultLauncher cgvScreenLauncher = (androidx.activity.result.ActivityResultLauncher) this.f$1;
            RegistrationViewModel viewModel = (RegistrationViewModel) this.f$2;
            // A null activity or a null application context skips the check silently. Case 0
            // returns Unit on every path, including after a caught exception.
            if (act != null) {
               try {
                  Context context = act.getApplicationContext();
                  if (context != null) {
                     CGVActivity.Companion.getClass();
                     // opens the CGV screen when needed, otherwise moves on directly
                     if (!CGVActivity.Companion.startIfNotAccepted(context, cgvScreenLauncher)) {
                        viewModel.createAccount();
                     }
                  }
               } catch (Exception e) {
                  ExceptionExtensionKt.toTreat(e);
               }
            }

            return kotlin.Unit.INSTANCE;
         }
         case 1:
            // Here f$0 must be a CertificatePinner, f$1 a List and f$2 a String: the chain as the
            // pinner's cleaner cleans it for the host, or as given when it has no cleaner.
            CertificateChainCleaner cleaner = ((CertificatePinner) this.f$0).getCertificateChainCleaner$okhttp();
            try {
               return cleaner == null ? (List) this.f$1 : cleaner.clean((List) this.f$1, (String) this.f$2);
            } catch (SSLPeerUnverifiedException e) {
               throw new IllegalStateException(e);
            }
         default:
            // Here f$0 must be a CertificatePinner, f$1 a Handshake and f$2 an Address: the
            // handshake's peer chain cleaned for the address's host.
            try {
               return ((CertificatePinner) this.f$0).getCertificateChainCleaner$okhttp().clean(((Handshake) this.f$1).peerCertificates(), ((Address) this.f$2).url().host());
            } catch (SSLPeerUnverifiedException e) {
               throw new IllegalStateException(e);
            }
      }
   }
}
